// Stand-in for the native game engine's package-file helper; the activity only loads it by name.
package pa.io;

public class APKFileHelper
{
}
