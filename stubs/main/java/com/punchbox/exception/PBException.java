// Stand-in for the PunchBox ad SDK's error type; with no ad server no ad fails, so none is made.
package com.punchbox.exception;

public class PBException extends Exception
{
}
