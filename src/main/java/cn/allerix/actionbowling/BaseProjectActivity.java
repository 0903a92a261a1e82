/*
 * Android activity that hosts the native bowling game and connects it to ads, in-app purchase,
 * analytics, a soft keyboard for name entry, sharing and a self-update download. Native code and
 * other threads call the public methods, which post numbered messages to MyHandler on the main
 * looper, so every UI change runs on the UI thread. Results go back as static int flags (key
 * state, edit state, pay success, back press) read through static getters, and as native calls
 * such as GetIMEI1 and the Add*Yuan methods. At creation a background thread asks a server whether
 * this is the first start of the day. If it is, the app checks for a newer version, which can lead
 * to a download dialog, a download with progress on its own thread, a signature check and an
 * install prompt. Three handlers (mHandler, handler, myHandler) use overlapping message codes, so
 * each code means something only to the handler it is sent to.
 */
package cn.allerix.actionbowling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.allerix.share.xl.XinlangActivity;

import com.punchbox.PunchBox;
import com.punchbox.exception.PBException;
import com.punchbox.listener.AdListener;
import com.punchbox.request.FixedAdRequest;
import com.punchbox.view.FixedAdView;
import com.punchbox.view.FullScreenAdView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import pa.chidori.graphics.GLES2Activity;
import pa.chidori.io.Gesture;
import pa.chidori.io.KeyInput;

/**
 * Holds the game's shared state in static fields, so the values outlive any single instance and
 * can be read through static getters without a reference to the activity.
 */
public class BaseProjectActivity extends GLES2Activity
{	
	
	/**
	 * Set to 1 when an edit box is opened (messages 5 and 6) or by message 1, and set back to 0 by
	 * message 4 or initKeyOver.
	 */
	static int is_Key_over = 0;
	/**
	 * Copied from KeyboardUtil.getCancel() when a name is collected (message 2).
	 */
	static int is_Key_cancel = 0;
	/**
	 * 1 while one of the text boxes is shown for input, 0 after it is closed or its text has been
	 * read.
	 */
	static int is_edit_ = 0;
	/**
	 * Set to 1 by setPaySuccess, which UnLock calls for purchase choice 4; nothing in this class
	 * resets it.
	 */
	static int i_pay_success = 0;
	/**
	 * Four separate success flags, written by setPaySuccess1..4 at indices 0..3 and read by
	 * getPaySuccess1..4.
	 */
	static int[] i_pay_success1 = new int[4];
	/**
	 * Filled once in onCreate from the device calendar; TotalDay is the day of the year, so it
	 * runs from 1 to 366.
	 */
	static int Year, TotalDay;
	/**
	 * Last name read from KeyboardUtil in message 2; it starts empty and is then passed to
	 * GetIMEI1.
	 */
	static String name= "";
	/**
	 * Raised by message 2 after a name is read and lowered by message 3; getMesBool reports it.
	 */
	static boolean is_Msg = false;
	
	static{
		// Runs once when the class is initialised, before any native method here can be called;
		// base is loaded after openal and the two PhysX3 libraries.
		System.loadLibrary("openal");
		
		System.loadLibrary("PhysX3");
		System.loadLibrary("PhysX3Cooking");
			
		System.loadLibrary("base");
	}
	
	/**
	 * The first constructed instance; getInstance returns it, and it is null until an activity has
	 * been built.
	 */
	static BaseProjectActivity _instance = null;
	
	public BaseProjectActivity()
	{
		// Only the first instance is recorded, so a later instance leaves the static reference
		// pointing at the earlier one.
		if(_instance == null)
			_instance = this;
	}

    private boolean isServiceRunning = false;
    private Context context;
    String punchboxID = "YOUR_PUNCHBOX_APP_ID";
    private PunchBox mPunchBox;
    private FixedAdView mFixedadView;
    private FullScreenAdView mFullAdView = null;
    private ProgressDialog mProgressDialog;
    
	// 返回APP的年份
	public static int GetYear()
	{
		return Year;
	}
	// 返回APP的天数
	public static int  GetTotalDay()
	{
		return TotalDay;
	}
	public static BaseProjectActivity getInstance( )
	{
		return _instance;
	}

	private EditText edit;
	private EditText edit1;
	private Activity act;

	public void letsfinish(){
		
	}
	
	private Context ctx;

	/**
	 * Set to 1 by onBackPressed and set back to 0 only by setinitIsPressBack, so a reader sees
	 * each press until it resets the flag.
	 */
	static int isPressBack = 0;
	public static int getIsPressBack(){
		return isPressBack;
	}
	public static int setinitIsPressBack(){
		isPressBack = 0;
		return isPressBack;
	}
	
	/**
	 * Bound to the main looper, so a message sent from a native or worker thread is still handled
	 * on the UI thread.
	 */
	MyHandler mHandler = new MyHandler(Looper.getMainLooper());
	public class MyHandler extends Handler
	{
		public MyHandler(Looper looper)
		{
			super(looper);
		}
		/**
		 * Each branch tests msg.what on its own and at most one matches, so only one action runs
		 * per message; codes 8 to 10 and values above 26 do nothing.
		 */
		public void handleMessage(Message msg)
		{

			
		    // Code 1 is sent by NotShowAD: it runs the detectAD hook and marks the key state as
		    // over.
		    if(msg.what == 1)
		    {
		    	System.out.println("++++++++++++++++++++11111111111111+++++++++++++++++++++");
	        	detectAD();
	        	is_Key_over = 1;
		    }
		    // Code 0 is sent by ShowAD and runs the tectAD hook.
		    if(msg.what == 0){
		    	System.out.println("++++++++++++++2222222222222222222++++++++++++++++++++");
		    	tectAD();
		    }
		    
		    // Code 2 (getMesToPlayName) closes the edit state, takes the typed name from
		    // KeyboardUtil, raises is_Msg and passes the name to native code through GetIMEI1.
		    if(msg.what == 2)
		    {
		    	is_edit_ = 0;
	        	name = KeyboardUtil.getName();
	        	setMesBool();
	    		GetIMEI1(name);
	    		 is_Key_cancel = KeyboardUtil.getCancel();
		    }
		    
		    // Code 3 (setMesBoolName) only lowers is_Msg.
		    if(msg.what == 3)
		    {
	        	initMesBool();
		    }
		    
		    // Code 4 (Key_Enter) hides both text boxes and the keyboard and clears the key-over
		    // flag; this undoes codes 5 and 6.
		    if(msg.what == 4)
		    {
		    	is_edit_ = 0;
	        	setEditINVISIBLE();
	        	setEditINVISIBLE1();
	           	
               	//键盘消失
	           	new KeyboardUtil(act, ctx, edit1).hideKeyboard();
	           	new KeyboardUtil(act, ctx, edit1).initCancel();
	           	is_Key_over = 0;
		    }
		    
		    // Code 5 (showEdit) clears both boxes, gives focus to the name box, shows it and opens
		    // the keyboard; it differs from code 6 only in calling initCancel instead of
		    // setCancel.
		    if(msg.what == 5)
		    {
		    	is_edit_ = 1;
        		BaseProjectActivity.setKeyOver(1);
        		edit.setText("");
        		edit.setFocusable(true);
        		edit.setFocusableInTouchMode(true);
        		edit.requestFocus();
        		
        		
        		edit1.setText("");
        		new KeyboardUtil(act, ctx, edit).initCancel();
        		 setEditVISIBLE();
            	new KeyboardUtil(act, ctx, edit).showKeyboard();
		    }
		    
		    // Code 6 (showEdit1) is the same as code 5 except that KeyboardUtil.setCancel is
		    // called.
		    if(msg.what == 6)
		    {
		    	is_edit_ = 1;
        		BaseProjectActivity.setKeyOver(1);
        		edit.setText("");
        		edit.setFocusable(true);
        		edit.setFocusableInTouchMode(true);
        		edit.requestFocus();
        		
        		
        		edit1.setText("");
        		new KeyboardUtil(act, ctx, edit).setCancel();
        		 setEditVISIBLE();
            	new KeyboardUtil(act, ctx, edit).showKeyboard();
		    }
		    
		    // Code 7 starts a purchase on the UI thread, and code 11 starts the web task, which
		    // shows its own dialog through myHandler.
		    if(msg.what == 7){
		    	MMOrder();
		    }
		    if(msg.what == 11){
		    	processThread();
		    }
		    
		    // Code 12 copies the share image into app storage with getFileFromSDK and opens
		    // XinlangActivity with its path and a share message as extras.
		    if(msg.what == 12){
	    		Intent inter = new Intent();
				Bundle bundel = new Bundle();
				bundel.putString("share_pic_path", getFileFromSDK("bowlingpic.jpg"));
				bundel.putString("share_msg", "牛B闪闪，晒给朋友们看看~快让好友们去下载:http://www.wandoujia.com/apps/cn.allerix.actionbowling");
				inter.putExtras(bundel);
				inter.setClass(BaseProjectActivity.this, XinlangActivity.class);
				startActivity(inter);
		    }
		    
		    // Codes 13 to 25 each show one fixed toast, chosen by the native-facing method that
		    // sent the code.
		    if(msg.what == 13){
		    	Toast.makeText(context, "玩够单人，您可以去解锁其他关卡。点击其他模式图标，解锁关卡！", Toast.LENGTH_LONG).show();
		    }
		    
		    // Codes 14 and 15 hand the context to StartMoreGame and StartFeedBack; their
		    // constructors do the work.
		    if(msg.what == 14){
		    	new StartMoreGame(context);
		    }
		    if(msg.what == 15){
		    	new StartFeedBack(context);
		    }
		    if(msg.what == 16){
		    	Toast.makeText(context, "您当前金币不足，请继续攒足够的金币来挑战吧", Toast.LENGTH_SHORT).show();
		    }
		    if(msg.what == 17){
		    	Toast.makeText(context, "觉得这球不好看！点击商城，您可以看到惊喜哦！", Toast.LENGTH_LONG).show();
		    }
		    if(msg.what == 18){
		    	Toast.makeText(context, "请按照手指的轨迹击出球，不同程度的曲线能击出不同的曲线球哦！",Toast.LENGTH_LONG).show();
		    }
		    if(msg.what == 19){
		    	Toast.makeText(context, "请按照手指的轨迹击出球，不同方向的直线能击出直线球哦！", Toast.LENGTH_LONG).show();
		    }
		    if(msg.what == 20){
		    	Toast.makeText(context, "如果您已经解锁模式，不能进入。请点击商城按钮确认，再点击进入模式！", Toast.LENGTH_LONG).show();
		    }
		    if(msg.what == 21){
		    	Toast.makeText(context, "如果您如果还未解锁下一个联赛，充值钻石换成金币去解锁或者慢慢积累金币吧！", Toast.LENGTH_LONG).show();
		    }
		    if(msg.what == 22){
		    	Toast.makeText(context, "请解锁前一个联赛，才能解锁本联赛！", Toast.LENGTH_SHORT).show();
		    }
		    if(msg.what == 23){
		    	Toast.makeText(context, "最后一个球必须得到锦标赛的冠军才能解锁，快去冲击冠军吧！", Toast.LENGTH_LONG).show();
		    }
		    if(msg.what == 24){
		    	Toast.makeText(context, "恭喜，您解锁了下一个联赛，并解锁了新的球与球瓶。快打开商城的奖励道具标签查看，还不赶快点击使用吧！", Toast.LENGTH_LONG).show();
		    }
		    if(msg.what == 25){
		    	Toast.makeText(context, "您还在等什么，赶快加入！", Toast.LENGTH_LONG).show();
		    }
		    // Code 26 (ShowFullAd) swaps the fixed banner for the full-screen ad.
		    if(msg.what == 26){
		    	ShowFullscreenAddress();
		    }

		}
	}
	

    /**
     * Empty in this class; as a protected method it is a hook a subclass can override, and it is
     * reached through code 1 (NotShowAD).
     */
    protected void detectAD()
    {
	}
    /**
     * Empty hook reached through code 0 (ShowAD).
     */
    protected void tectAD()
    {
	}
    
    /**
     * Returns the path of a copy of the send_img resource in the app's internal files directory,
     * not on external storage, writing the copy only when the file does not yet exist.
     */
    String getFileFromSDK(String file)
	{
		// Two separators are appended, so for "bowlingpic.jpg" the path ends in
		// "files//bowlingpic.jpg"; the same string is used to create, write and return the file.
		String filebase = context.getFilesDir().getAbsolutePath() + File.separator + File.separator;
		Resources r = getResources();
		InputStream is = r.openRawResource(R.drawable.send_img); 
		BitmapDrawable  bmpDraw = new BitmapDrawable(is);
	    bmpDraw.getBitmap();
	    try {
	        is.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    File filestr = new File(filebase + file);
	    // An existing file is reused unchanged, so a changed resource reaches the shared file only
	    // after the old file is deleted.
	    if(!filestr.exists()){
	         try {
	             filestr.createNewFile();
	         } catch (IOException e1) {
	             e1.printStackTrace();
	         }
	         is = r.openRawResource(R.drawable.send_img);
	         FileOutputStream   fileOutputStream = null;
	         try {
	             fileOutputStream = new FileOutputStream(filebase+file);
	             byte[] buf = new byte[1024];
	             int ins;
	             while((ins = is.read(buf))!=-1) {
	                  fileOutputStream.write(buf,0,ins);
	             }
	             fileOutputStream.flush();
	         } 
	         catch (IOException e) 
	         {
	             e.printStackTrace();
	         }
	         finally
	         {
	             try {
	                 is.close();
	                 if (fileOutputStream != null) fileOutputStream.close();
	             } catch (IOException e) {
	                 e.printStackTrace();
	             }
	         }
	    }
	    // The path is returned even when creating or writing the file failed; the errors are only
	    // printed.
	    return filebase+file;
	}
    
    /**
     * setMesBool, initMesBool and getMesBool work on the static is_Msg, so every instance sees the
     * same flag.
     */
    public void setMesBool(){
    	is_Msg = true;
    }
    
    public void initMesBool(){
    	is_Msg = false;
    }
    
    public boolean getMesBool(){
    	return is_Msg;
    }
    
    public void initKeyOver(){
    	is_Key_over = 0;
    }
    
    /**
     * Any int can be stored here; the handler itself only ever writes 0 or 1.
     */
    public static void setKeyOver(int is_KeyOver)
    {
    	is_Key_over = is_KeyOver;
    }
    
    public static int getKeyOver(){
    	return is_Key_over;
    }
    
    public static int getKeyCancel(){
    	return is_Key_cancel;
    }
    
    public static int getIsEdit(){
    	return is_edit_;
    }
    
    /**
     * The single flag and the four numbered flags are independent, and setting one does not clear
     * any other.
     */
    public static void setPaySuccess(){
    	i_pay_success = 1;
    }
    
    public static int getPaySuccess(){
    	return i_pay_success;
    }
    
    public static void setPaySuccess1(){
    	i_pay_success1[0] = 1;
    }
    
    public static void setPaySuccess2(){
    	i_pay_success1[1] = 1;
    }
    
    public static void setPaySuccess3(){
    	i_pay_success1[2] = 1;
    }
    
    public static void setPaySuccess4(){
    	i_pay_success1[3] = 1;
    }
    
    /**
     * Each getter returns 1 once its setter has run, otherwise 0, for the life of the process.
     */
    public static int getPaySuccess1()
    {
    	return i_pay_success1[0];
    }
    
    public static int getPaySuccess2()
    {
    	return i_pay_success1[1];
    }
    
    public static int getPaySuccess3()
    {
    	return i_pay_success1[2];
    }
    
    public static int getPaySuccess4()
    {
    	return i_pay_success1[3];
    }
    private URLConnection conn;
	
	/**
	 * Shown while the update downloads; the download handler sets its maximum and progress and
	 * cancels it when the download ends.
	 */
	private ProgressDialog progressDialog;  
	private HttpClient httpClient;
	/**
	 * Folder where the update is saved, chosen by setMkdir in onCreate; it ends with a separator,
	 * so a file name can be appended directly.
	 */
	private String downLoadPath;
	private String filename;
	/**
	 * Content length reported by the server; down_file refuses values of 0 or less.
	 */
	private int fileSize;
	private int downLoadFileSize;
	/**
	 * Cleared when the user cancels the progress dialog, which stops the copy loop and suppresses
	 * the completion message.
	 */
	public boolean isDownFile;
    /**
     * Streams the file at url into path and reports progress through handler with codes 0 (start),
     * 1 (per chunk) and 2 (done); errors leave as IOException for DownFileThread to turn into code
     * -1.
     */
    public void down_file(String url, String path) throws IOException {  
        //下载函数  
         filename=url.substring(url.lastIndexOf("/") + 1);//获取文件名 
         Log.e("aaaaaaaaaaaaaa",filename);
         // Both the connect and the read timeout are 5000 ms, so a stalled server makes the call
         // throw instead of blocking the thread.
         URL myURL = new URL(url);  
         conn = myURL.openConnection();  
         conn.setConnectTimeout(5000);
         conn.setReadTimeout(5000);
         conn.connect();  
         InputStream is = conn.getInputStream();  
         FileOutputStream fos = null;
         try {
         // A server that sends no length gives -1 here, which is rejected below before any file is
         // created.
         this.fileSize = conn.getContentLength();//根据响应获取文件大小  
         if (this.fileSize <= 0) throw new IOException("无法获知文件大小 ");  
         if (is == null) throw new RuntimeException("stream is null");  
         // The local name is the text after the last slash, so a URL ending in "/x/game.apk" is
         // saved as path + "game.apk".
         fos = new FileOutputStream(path+filename);  
         byte buf[] = new byte[1024];
         downLoadFileSize = 0;
         // Progress starts at 0 with the maximum set to fileSize before the first chunk is read.
         sendMsg(0);  
         // The do-while writes one chunk before isDownFile is checked, so a cancel takes effect
         // only after the current chunk, and the loop also ends at end of stream (-1).
         do{  
        	 //普通的读取数据
            int numread = is.read(buf);
        	if(numread == -1){  
        		break;  
        	}
        	  //下载数据过程
            fos.write(buf,0,numread);
        	// Running total of bytes written, read by the progress handler on the UI thread.
        	downLoadFileSize +=numread;
        	//发一个更信息给Handler
        	sendMsg(1);
        } while (isDownFile);
         } finally {
	         // The output file is closed even when a read or write throws, and the input is closed
	         // after it, with its own errors only logged.
	         if (fos != null) fos.close();
	         try{  
	             is.close();  
	         } catch (Exception ex){  
	             Log.e("tag", "error: " + ex.getMessage(), ex);  
	         }   
         }
        
        // A cancelled download skips code 2, so the partial file is neither checked nor opened.
        if (isDownFile) {
        	sendMsg(2);
        }
        
    }  
	
	  /**
	   * Builds a fresh Message for handler (the download handler), not for mHandler.
	   */
	  private void sendMsg(int flag) {  
	        Message msg = new Message();  
	        msg.what = flag;  
	        handler.sendMessage(msg);  
	     
	    }  
	    /**
	     * Accepts the file only when it parses as a package whose name equals this app's and whose
	     * signature array equals the installed one, element by element in order; any missing piece
	     * gives false.
	     */
	    private boolean isSignedLikeThisApp(String apkPath) {
	        PackageManager pm = getPackageManager();
	        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
	        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
	            return false;
	        }
	        try {
	            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
	            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
	        } catch (PackageManager.NameNotFoundException e) {
	            return false;
	        }
	    }
	    /**
	     * Asks the system to open the saved file with the APK MIME type; the flag lets the intent
	     * start in a new task.
	     */
	    private void openFile(String apkName) {
	        Intent intent = new Intent();  
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	        intent.setAction(Intent.ACTION_VIEW);  
	        Uri uri = Uri.fromFile(new File(downLoadPath + apkName));
	        intent.setDataAndType(uri, "application/vnd.android.package-archive");  
	        startActivity(intent);  
	    }  
	/**
	 * Runs down_file on a worker thread with the update URL at index 1 of resultStrings, which
	 * dialog() fills before the thread starts.
	 */
	public  class DownFileThread implements Runnable{
		@Override  
		public void run() {
			try{
				// Set to true before the download begins so the copy loop runs until end of stream
				// unless the user cancels.
				isDownFile = true;
				down_file(resultStrings[1],downLoadPath);      //下载文件
			}catch (ClientProtocolException e) {
				e.printStackTrace();
                sendMsg(-1);
			} catch (IOException e) {
			    e.printStackTrace();
                sendMsg(-1);
			}  
		}  
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the activity, the UI thread; its codes 0, 1, 2 and -1 come from sendMsg during a
	 * download.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(!Thread.currentThread().isInterrupted()){
				switch (msg.what) {
					// Code 0 sets the bar's maximum, and code 1 moves it to the bytes written so
					// far.
					case 0:
						progressDialog.setMax(fileSize);  
						progressDialog.setProgress(downLoadFileSize);
			            break;  
					case 1:
						progressDialog.setProgress(downLoadFileSize);
			            break;  
			        // Code 2 means the download finished without a cancel; the file is opened only
			        // if the signature check passes, otherwise it is deleted, and the activity
			        // finishes either way.
			        case 2:
			        	progressDialog.cancel();  
			            if (isSignedLikeThisApp(downLoadPath + filename)) {
			                Toast.makeText(BaseProjectActivity.this, "文件下载完成", Toast.LENGTH_LONG).show();  
			                openFile(filename);
			            } else {
			                new File(downLoadPath + filename).delete();
			                Toast.makeText(BaseProjectActivity.this, "网络原因，下载失败！", Toast.LENGTH_LONG).show();  
			            }
			            finish();
			            break;  
			            
			        // Code -1 comes from DownFileThread when down_file throws.
			        case -1:    //下载异常停止   
			        	progressDialog.cancel(); 
			        	Toast.makeText(BaseProjectActivity.this, "网络原因，下载失败！", Toast.LENGTH_LONG).show();  
			        	finish();
		        		break;  				
			        default:
			        	break;
				}  
			}
			super.handleMessage(msg);  
		}  
	};  	
	
	
	
	/**
	 * Shared purchase object from the MM SDK; onCreate gives it the app info and listener, and
	 * MMOrder places orders through it.
	 */
	public static Purchase purchase;
	private IAPListener mListener;
	
	/**
	 * Indexed by GetCurrentChoose(): choices 0 to 4 map to these five codes, and any other value
	 * throws when MMOrder, UnLock or Failure index the array.
	 */
	private static final String[] LEASE_PAYCODE = {
			"YOUR_PAYCODE_01", "YOUR_PAYCODE_02", "YOUR_PAYCODE_03", "YOUR_PAYCODE_04", "YOUR_PAYCODE_05"
	};
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	/**
	 * Parts of the update response split on '*': index 1 is the download URL and index 2 is the
	 * message shown in the dialog.
	 */
	private String[] resultStrings;
	private String result;
	/**
	 * Raw body of the first-start-of-day reply; null until that request succeeds, and only the
	 * exact text "1" leads to the version check.
	 */
	public static String isFirstInOneDay;
	@Override
	protected void onCreate(Bundle icicle)
	{
		// The layout must be set before the findViewById calls below, which look up the surface,
		// the text boxes and the ad views in it.
		setContentView(R.layout.main);
		view3d = findViewById(R.id.SurfaceView01);
		
		{
			// The date is read once per onCreate, so Year and TotalDay keep the start date even if
			// the app runs past midnight.
			Calendar   ca   =   Calendar.getInstance();   
			Year = ca.get(Calendar.YEAR);//获取年份   
			TotalDay = ca.get(Calendar.DAY_OF_YEAR);//获取天数
		}
		try
		{
			// Only forces the class to load; a missing class is printed and start-up continues.
			getClassLoader().loadClass("pa.io.APKFileHelper");
		} catch(ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		// 由设备信息拼出的伪IMEI
		String UniqueID = 
				"35" +
		        Build.BOARD.length()%10+ Build.BRAND.length()%10+  
		        Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10+  
		        Build.DISPLAY.length()%10 + Build.HOST.length()%10+  
		        Build.ID.length()%10 + Build.MANUFACTURER.length()%10+  
		        Build.MODEL.length()%10 + Build.PRODUCT.length()%10+  
		        Build.TAGS.length()%10 + Build.TYPE.length()%10+  
		        Build.USER.length()%10 ;
		    // The ID is "35" followed by thirteen digits, each the length of one Build string
		    // modulo 10, so it is always 15 characters; a 7-character board string gives 7 and a
		    // 12-character string gives 2.
		    GetIMEI(UniqueID);
		
		
		// With external storage mounted, a per-package folder is created under /sdcard/GameStudio;
		// otherwise sdcard_ok drops to 0 for getSDCardState to report.
		if(Environment.getExternalStorageState().equals(
		Environment.MEDIA_MOUNTED))
		{// 在SD卡上创建应用目录
		    String appName = BaseProjectActivity.class.getPackage().getName();
		    File destDir = new File("/sdcard/GameStudio/" + appName);
		    if (!destDir.exists())
		    {
		        destDir.mkdirs();
		    }
		}else    	
			sdcard_ok = 0;
		
		edit = findViewById(R.id.edit);
		edit1 = findViewById(R.id.password);
		ctx = this;
		act = this;
		// Setting the type to TYPE_NULL while KeyboardUtil shows its keyboard keeps the system
		// input method from opening for this touch; the old type is restored afterwards, and
		// returning false lets the EditText still handle the touch.
		edit.setOnTouchListener(new  View.OnTouchListener()
        {  
            @Override  
            public boolean onTouch(View v, MotionEvent event)
            {  
            	int inputback = edit.getInputType();
            	edit.setInputType(InputType.TYPE_NULL);
            	new KeyboardUtil(act, ctx, edit).showKeyboard();
            	edit.setInputType(inputback);
                return false;  
            }
        });
		
		edit1.setOnTouchListener(new  View.OnTouchListener()
        {  
            @Override  
            public boolean onTouch(View v, MotionEvent event)
            {  
            	int inputback = edit1.getInputType();
            	edit1.setInputType(InputType.TYPE_NULL);
            	new KeyboardUtil(act, ctx, edit1).showKeyboard();
            	edit1.setInputType(inputback);
                return false;  
            }
        });
		
		
		context = this;
		// The purchase listener and its handler are built before init, and init must run before
		// MMOrder can place an order; setAppInfo and init errors are only printed.
		IAPHandler iapHandler = new IAPHandler(this);
	    mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // The superclass onCreate runs only after the layout, text boxes and purchase setup are in
	    // place.
	    super.onCreate(icicle);
	    // Must be set before any download starts, because DownFileThread and the install step
	    // build their file paths from it.
	    downLoadPath = setMkdir(this);
        Log.e("path",downLoadPath);
		// Network calls run off the UI thread; the version check runs only when the first-start
		// reply is exactly "1", and any UI work it needs goes back through runOnUiThread.
		new Thread() {
			public void run() {
				isFirstInOneDay();
				if (null != isFirstInOneDay && isFirstInOneDay.compareTo("1") == 0 ) {
					connectionService();
				}
			}
		}.start();
		// The ad SDK is initialised before createFixAd and the full-screen view are used.
		mPunchBox = PunchBox.getInstance();
		mPunchBox.init(this, punchboxID, "");

		createFixAd();
		mFullAdView = findViewById(R.id.fullscr);
		mFullAdView.setAdListener(new AdListener() {
			
			@Override
			public void onTouched() {
				
			}
			
			@Override
			public void onReceiveAd() {
				
			}
			
			@Override
			public void onPresentScreen() {
				
			}
			
			@Override
			public void onFailedToReceiveAd(PBException arg0) {
				
			}
			
			// The banner is destroyed when the full-screen ad is shown, so it is recreated here
			// when that ad is closed.
			@Override
			public void onDismissScreen() {
				createFixAd();
			}
		});
	}
	
	// 全屏广告在窗口焦点获得时重新请求广告
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Each time the window regains focus, the full-screen ad is switched to reload mode with 2
		// for portrait and 1 for any other orientation.
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			int orientation;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				orientation = 2;
			} else {
				orientation = 1;
			}
			
			this.mFullAdView.setReloadMode(true, orientation);
		}
	}
	
	/**
	 * Looks up the banner view and starts loading it only when the layout contains it; a missing
	 * view is skipped silently.
	 */
	public void createFixAd(){
		mFixedadView = findViewById(R.id.fixedview);
		if (null != mFixedadView) {
			FixedAdRequest request = new FixedAdRequest(this);
			mFixedadView.setAdListener(new AdListener() {
			    @Override
			    public void onTouched() {
			    }
			    
			    @Override
			    public void onReceiveAd() {
			    }
			    
			    @Override
			    public void onPresentScreen() {
			    }
			    
			    @Override
			    public void onFailedToReceiveAd(PBException ex) {
			    }
			    
			    @Override
			    public void onDismissScreen() {
			    }
			});
			mFixedadView.setRequestInterval(30);
			mFixedadView.loadAd(request);
		}
	}
	
	/**
	 * Destroys the banner first and then shows the full-screen ad only when it is not already on
	 * screen.
	 */
	public void ShowFullscreenAddress(){
		if(mFixedadView != null){
			mFixedadView.destroy();//关闭不用的广告
		}
		// 显示全屏广告
		if(!this.mFullAdView.isShown() && mFullAdView != null){
			this.mFullAdView.show();
		}
	}

	/**
	 * 检查是否存在 SDCard
	 */
	public static boolean checkSDCard() {
		// True only when external storage is mounted for reading and writing.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Starts at 1 and is lowered to 0 by onCreate when external storage is not mounted; nothing
	 * raises it again.
	 */
	static int sdcard_ok = 1;
	public static int getSDCardState()
	{
		return sdcard_ok;
	}
	

	/**
	 * 设置存储目录
	 * 
	 * @param context
	 * @return 返回存储目录的路径
	 */
	public static String setMkdir(Context context) {
		// Returns the external storage root when it is mounted, otherwise the app's cache folder;
		// both end with a separator so a file name can be appended.
		String filePath = "";
		// 有SD卡就用SD卡根目录
		// 没有SD卡就放在系统的缓存目录中
		if (checkSDCard()) {
			filePath = Environment.getExternalStorageDirectory()
			+ File.separator;
		} else {
			filePath = context.getCacheDir().getAbsolutePath() + File.separator;
		}
		return filePath;
	}
	
	/**
	 * Every touch goes to Gesture first, and normal view dispatch still runs afterwards.
	 */
	@Override
	public  boolean dispatchTouchEvent(MotionEvent ev)
	{
		Gesture.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);

		
	}

	/**
	 * A key that KeyInput reports as handled is consumed and never reaches the views or
	 * onBackPressed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{

		if (KeyInput.onKeyEvent(event))
		{
			return true;
		}
		return super.dispatchKeyEvent(event);

		
	}

    /**
     * Ad views and the ad SDK are released, then the process is killed after super.onDestroy,
     * which also resets all static state for the next start.
     */
    @Override
    public void onDestroy() {
    	if (mFixedadView != null) {
    		mFixedadView.destroy();
    	}
    	mPunchBox.release();
    	System.out.println("-----------------finalize4-----------------");
        System.out.println("-----------------finalize5-----------------");
        super.onDestroy();
        if (mFullAdView != null) {
        	mFullAdView.destroy();
		}
        
        System.out.println("-----------------finalize6-----------------");
        android.os.Process.killProcess(android.os.Process.myPid()); 
        System.out.println("-----------------finalize7-----------------");
    }

    public void onClickAd() {}
    public void onDisplayAd() {}
    @Override
	protected void onResume ()
	{
		super.onResume ();
		MobclickAgent.onResume(this);
	}

	 @Override
	 protected void onPause ()
	 {
		 super.onPause ();
		 MobclickAgent.onPause (this);
	 }
	 
	 /**
	  * Does not call super, so Back never closes the activity; it only raises isPressBack for
	  * getIsPressBack to report until setinitIsPressBack clears it.
	  */
	 @Override
	 public void onBackPressed()
	 {
		 Log.e("aaaaaaaa111111","aaaaaaaa111111\n");
		 isPressBack = 1;
		 Log.e("aaaaaaaa222222","aaaaaaaa222222\n");
	 }
	 
	 /**
	  * Counters kept by the native game; SendDate reads them and reports them as analytics events.
	  */
	 public native int GetLevel();
	 public native int GetStrikeTotal();
	 public native int GetSpareTotal();	 
	 public native int GetContinuousStrikeMax();
	 public native int GetEnterDitchTotal();
	 public native int GetChooseLevelThrowBallTotal();
	 public native int GetThrowBallTotal();
	 public native int GetEnterSimpleTotal();
	 public native int GetEnterVSAITotal();
	 public native int GetEnterVSPlayerTotal();
	 public native int GetBuyOneYuan();
	 public native int GetBuyTwoYuan();
	 public native int GetBuyFiveYuan();
	 public native int GetBuyTenYuan();
	 public native int GetBuyBall1();
	 public native int GetBuyBall2();
	 public native int GetBuyBall3();
	 public native int GetBuyBall4();
	 public native int GetBuyBall5();
	 public native int GetBuyBall6();
	 public native int GetBuyBall7();
	 public native int GetBuyBall8();
	 public native int GetBuyBall9();
	 public native int GetBuyBall10();
	 public native int GetBuyBall11();
	 public native int GetBuyPin1();
	 public native int GetBuyPin2();
	 public native int GetBuyPin3();
	 public native int GetBuyPin4();
	 public native int GetBuyPin5();
	 public native int GetBuyPin6();
	 public native int GetBuyPin7();
	 public native int GetBuyPin8();
	 public native int GetBuyPin9();
	 public native int GetBuyPin10();
	 public native int GetBuyPin11();
	
	 public native int GetBuyGameMode();
	 
	 public native int GetUnlockLevel1();
	 public native int GetUnlockLevel2();
	 public native int GetUnlockLevel3();
	 
	 /**
	  * Sends each native counter as an analytics event whose value is the number as a string, for
	  * example "Strike_Number" with "12" after twelve strikes.
	  */
	 public void SendDate()
	 {
		MobclickAgent.onEvent(this, "Spare_Number", String.valueOf(GetSpareTotal()));
		MobclickAgent.onEvent(this, "Strike_Number", String.valueOf(GetStrikeTotal()));
		MobclickAgent.onEvent(this, "Continuous_Strike_Number", String.valueOf(GetContinuousStrikeMax()));
		MobclickAgent.onEvent(this, "EnterDitch_Number", String.valueOf(GetEnterDitchTotal()));
		MobclickAgent.onEvent(this, "ChooseLevel_ThrowBall_Number", String.valueOf(GetChooseLevelThrowBallTotal()));
		MobclickAgent.onEvent(this, "Enter_Simple_Number", String.valueOf(GetEnterSimpleTotal()));		//简单模式数量
		MobclickAgent.onEvent(this, "Enter_VSAI_Number", String.valueOf(GetEnterVSAITotal()));			//Vs机器模式数量
		MobclickAgent.onEvent(this, "Enter_VSPlayer_Number", String.valueOf(GetEnterVSPlayerTotal()));	//Vs真人模式数量
		MobclickAgent.onEvent(this, "Total_Throw_Ball", String.valueOf(GetThrowBallTotal()));	
		
		MobclickAgent.onEvent(this, "Buy_Ball_1", String.valueOf(GetBuyBall1()));
		MobclickAgent.onEvent(this, "Buy_Pin_1", String.valueOf(GetBuyPin1()));
		MobclickAgent.onEvent(this, "Buy_Ball_2", String.valueOf(GetBuyBall2()));
		MobclickAgent.onEvent(this, "Buy_Pin_2", String.valueOf(GetBuyPin2()));
		MobclickAgent.onEvent(this, "Buy_Ball_3", String.valueOf(GetBuyBall3()));
		MobclickAgent.onEvent(this, "Buy_Pin_3", String.valueOf(GetBuyPin3()));
		MobclickAgent.onEvent(this, "Buy_Ball_4", String.valueOf(GetBuyBall4()));
		MobclickAgent.onEvent(this, "Buy_Pin_4", String.valueOf(GetBuyPin4()));
		MobclickAgent.onEvent(this, "Buy_Ball_5", String.valueOf(GetBuyBall5()));
		MobclickAgent.onEvent(this, "Buy_Pin_5", String.valueOf(GetBuyPin5()));
		MobclickAgent.onEvent(this, "Buy_Ball_6", String.valueOf(GetBuyBall6()));
		MobclickAgent.onEvent(this, "Buy_Pin_6", String.valueOf(GetBuyPin6()));
		MobclickAgent.onEvent(this, "Buy_Ball_7", String.valueOf(GetBuyBall7()));
		MobclickAgent.onEvent(this, "Buy_Pin_7", String.valueOf(GetBuyPin7()));
		MobclickAgent.onEvent(this, "Buy_Ball_8", String.valueOf(GetBuyBall8()));
		MobclickAgent.onEvent(this, "Buy_Pin_8", String.valueOf(GetBuyPin8()));
		MobclickAgent.onEvent(this, "Buy_Ball_9", String.valueOf(GetBuyBall9()));
		MobclickAgent.onEvent(this, "Buy_Pin_9", String.valueOf(GetBuyPin9()));
		MobclickAgent.onEvent(this, "Buy_Ball_10", String.valueOf(GetBuyBall10()));
		MobclickAgent.onEvent(this, "Buy_Pin_10", String.valueOf(GetBuyPin10()));
		MobclickAgent.onEvent(this, "Buy_Ball_11", String.valueOf(GetBuyBall11()));
		MobclickAgent.onEvent(this, "Buy_Pin_11", String.valueOf(GetBuyPin11()));
		
		MobclickAgent.onEvent(this, "Buy_Gamemode", String.valueOf(GetBuyGameMode()));
		

		MobclickAgent.onEvent(this, "Unlock_Level1", String.valueOf(GetUnlockLevel1()));
		MobclickAgent.onEvent(this, "Unlock_Level2", String.valueOf(GetUnlockLevel2()));
		MobclickAgent.onEvent(this, "Unlock_Level3", String.valueOf(GetUnlockLevel3()));
	 }
	 
	 
	 /**
	  * Each purchase tier sends one named analytics event with no value.
	  */
	 public void EventBuyOneYuan()
	 {
			MobclickAgent.onEvent(this, "Buy_Oneyuan");
	 }
	 public void EventBuyTwoYuan()
	 {
			MobclickAgent.onEvent(this, "Buy_Twoyuan");
	 }
	 public void EventBuyFiveYuan()
	 {
			MobclickAgent.onEvent(this, "Buy_Fiveyuan");
	 }
	 public void EventBuyTenYuan()
	 {
			MobclickAgent.onEvent(this, "Buy_Tenyuan");
	 }
	

	 /**
	  * ShowAD sends code 0, which runs tectAD, and NotShowAD sends code 1, which runs detectAD and
	  * sets is_Key_over.
	  */
	 public void ShowAD()
	 {
		 mHandler.sendMessage(mHandler.obtainMessage(0));
	 }
	
	 
	
	 public void NotShowAD()
	 {
		 mHandler.sendMessage(mHandler.obtainMessage(1));
	 }
	    
	 /**
	  * showEdit and showEdit1 open the name box through codes 5 and 6, and Key_Enter closes it
	  * through code 4; they are safe to call from any thread because only the handler touches the
	  * views.
	  */
	 public void showEdit()
	 {
		 mHandler.sendMessage(mHandler.obtainMessage(5));
	 }
	   
	 public void showEdit1()
	 {
		 mHandler.sendMessage(mHandler.obtainMessage(6));
	 }
	 
	 public void Key_Enter()
	 {
		 mHandler.sendMessage(mHandler.obtainMessage(4));
	 }
	 
	 /**
	  * Native receivers for the device ID built in onCreate and for the name typed by the player.
	  */
	 public native void GetIMEI(String uniqueId);
	 public native void GetIMEI1(String name);
	public native int GetKeyOver();
	 
	//设置文本框不可见

	public void setEditINVISIBLE() 
	{
		// The view is looked up again through act each time, so the field always holds the view
		// currently in the layout.
		edit = act.findViewById(R.id.edit);
        
    	edit.setVisibility(View.GONE);
	}
			
	public void setEditINVISIBLE1() 
	{
		edit1 = act.findViewById(R.id.password);
        
    	edit1.setVisibility(View.GONE);
	}
	
	//设置文本框可见
			
	public void setEditVISIBLE() 
	{
			
		edit = act.findViewById(R.id.edit);
	    
		edit.setVisibility(View.VISIBLE);
		
		edit.getText();
	}
			
	public void setEditVISIBLE1() 
	{
		edit1 = act.findViewById(R.id.password);
	        
	    edit1.setVisibility(View.VISIBLE);
	}

	
	//得到输入结果传给游戏开始
	
	public void getMesToPlayName(){
		// The methods below only post a code to mHandler; the code alone selects the action, so a
		// changed number here must also change in handleMessage.
		Message m = mHandler.obtainMessage(2);
        mHandler.sendMessage(m);
	}
	
	public void setMesBoolName(){
		Message m = mHandler.obtainMessage(3);
        mHandler.sendMessage(m);
	}
	
	public void SheHuiHua(){
		Message m = mHandler.obtainMessage(12);
        mHandler.sendMessage(m);
	}
	
	public void ShowTips(){
		Message m = mHandler.obtainMessage(13);
        mHandler.sendMessage(m);
	}
	
	public void MoreGame(){
		Message m = mHandler.obtainMessage(14);
        mHandler.sendMessage(m);
	}
	
	public void FeedBack(){
		Message m = mHandler.obtainMessage(15);
        mHandler.sendMessage(m);
	}
	
	public void MoneyLess(){
		Message m = mHandler.obtainMessage(16);
        mHandler.sendMessage(m);
	}
	
	public void ShowShopTips(){
		Message m = mHandler.obtainMessage(17);
        mHandler.sendMessage(m);
        
	}
	public void ShowGuide(){
		Message m = mHandler.obtainMessage(18);
        mHandler.sendMessage(m);
        
	}
	public void ShowGuide1(){
		Message m = mHandler.obtainMessage(19);
        mHandler.sendMessage(m);
        
	}
	public void Showjiesuo(){
		Message m = mHandler.obtainMessage(20);
        mHandler.sendMessage(m);
        
	}
	public void ShowNew1(){
		Message m = mHandler.obtainMessage(21);
        mHandler.sendMessage(m);
        
	}
	public void ShowNew2(){
		Message m = mHandler.obtainMessage(22);
        mHandler.sendMessage(m);
        
	}
	public void ShowNew3(){
		Message m = mHandler.obtainMessage(23);
        mHandler.sendMessage(m);
        
	}
	public void ShowNew4(){
		Message m = mHandler.obtainMessage(24);
        mHandler.sendMessage(m);
        
	}
	public void ShowNew5(){
		Message m = mHandler.obtainMessage(25);
        mHandler.sendMessage(m);
        
	}
	public void ShowFullAd(){
		Message m = mHandler.obtainMessage(26);
        mHandler.sendMessage(m);
	}
	
	/**
	 * Splits result on '*' and shows part 2 in a dialog that cannot be dismissed by tapping
	 * outside; "升级" starts the download thread and "取消" only closes the dialog.
	 */
	protected void dialog() {    
        // Needs at least three parts; for "a*b*c" the message is "c" and DownFileThread downloads
        // from "b".
        resultStrings = result.split("\\*");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);    
        builder.setMessage(resultStrings[2]);    
        builder.setCancelable(false);
        builder.setTitle("提示");    
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override    
            public void onClick(DialogInterface dialog, int which) {    
            	dialog.dismiss();
                // A new progress dialog is built for each upgrade attempt, and the download
                // handler reuses it for progress and cancellation.
                progressDialog = new ProgressDialog(BaseProjectActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
                progressDialog.setCanceledOnTouchOutside(false);
    	        progressDialog.setMessage("请稍等......");
    	        progressDialog.setTitle("下载数据中");
    	        progressDialog.show();
                
                Runnable downFileRunnable = new DownFileThread(); 
    	        final Thread downFileThread = new Thread(downFileRunnable);  
    	           
    	        //点击取消结束线程  
    	        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {  
    	                // Cancelling stops the loop in down_file after its current chunk and
    	                // interrupts the thread; with isDownFile false no completion message is
    	                // sent.
    	                public void onCancel(DialogInterface dialog) {  
    	                    isDownFile =false;  
    	                    downFileThread.interrupt();
    	                }  
    	         });  

                downFileThread.start();    
                resultStrings = result.split("[\\*]");
            }    
        });    
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override    
            public void onClick(DialogInterface dialog, int which) {    
                dialog.dismiss();  
            }    
        });    
        builder.create().show();    
    } 
	 
	private String packageName;
	private String appVersion;
	
		
	/**
	 * Posts today's date as yyyy-MM-dd, the derived device ID and the package name, and stores the
	 * reply body in the static isFirstInOneDay when the status is 200.
	 */
	private void isFirstInOneDay(){
		String url = "http://updates.example/android_push/userLogin.php";
		HttpPost httpRequest = new HttpPost(url);
		
		packageName=BaseProjectActivity.class.getPackage().getName();
		PackageManager manager = getPackageManager();
        try {
        	PackageInfo info = manager.getPackageInfo(getPackageName(),0);
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        String nowTime = format.format(new Date());
        Log.e("aaaaaaa",nowTime);
        // 由设备信息拼出的伪IMEI
    	String imei = 
			"35" +
	        Build.BOARD.length()%10+ Build.BRAND.length()%10+  
	        Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10+  
	        Build.DISPLAY.length()%10 + Build.HOST.length()%10+  
	        Build.ID.length()%10 + Build.MANUFACTURER.length()%10+  
	        Build.MODEL.length()%10 + Build.PRODUCT.length()%10+  
	        Build.TAGS.length()%10 + Build.TYPE.length()%10+  
	        Build.USER.length()%10 ;
        // Built the same way as the ID in onCreate, so both calls send the same 15-character
        // value.
        Log.e("imei",imei);
        packageName=BaseProjectActivity.class.getPackage().getName();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("time", nowTime));
		params.add(new BasicNameValuePair("imsi_code", imei));
        params.add(new BasicNameValuePair("gameName", packageName));
        try {
			HttpEntity httpEntity =new UrlEncodedFormEntity(params,"utf-8");
			httpRequest.setEntity(httpEntity); 
			httpClient = new DefaultHttpClient(); 
			// Socket and connection timeouts are 5000 ms, so a dead server ends the request with
			// an exception that is only printed.
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 5000);
	        httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
			HttpResponse httpResponse = httpClient.execute(httpRequest); 
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				isFirstInOneDay =  EntityUtils.toString(httpResponse.getEntity());
                Log.e("aaaaaaaaa",isFirstInOneDay);
			}else {
                // A status other than 200 leaves isFirstInOneDay unchanged, so the version check
                // then runs only if an earlier call stored "1".
                return;
            }
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		  } catch (ConnectTimeoutException e) {
			  e.printStackTrace();
		  } catch (UnsupportedEncodingException e1) {
			  e1.printStackTrace();
		  } catch (ClientProtocolException e1) {
			  e1.printStackTrace();
		  } catch (IOException e1) {
			  e1.printStackTrace();
		  } finally {
			  // The connection manager is shut down on every path, including the early return.
			  httpClient.getConnectionManager().shutdown();
		  } 
	}
	
	/**
	 * Posts the package name and installed version name; the reply decides whether the upgrade
	 * dialog is shown, and the raw body is kept in result for dialog().
	 */
	private void connectionService(){
		String url = "http://updates.example/android_push/ver_cmp.php";
		HttpPost httpRequest = new HttpPost(url);
		
		packageName=BaseProjectActivity.class.getPackage().getName();
		PackageManager manager = getPackageManager();
        try {
        	PackageInfo info = manager.getPackageInfo(getPackageName(),0);
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("packageName", packageName));
        params.add(new BasicNameValuePair("appVersion", appVersion));
        try {
			HttpEntity httpEntity =new UrlEncodedFormEntity(params,"utf-8");
			httpRequest.setEntity(httpEntity); 
			httpClient = new DefaultHttpClient(); 
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 5000);
	        httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
			HttpResponse httpResponse = httpClient.execute(httpRequest); 
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				result =  EntityUtils.toString(httpResponse.getEntity());
				// The reply must have at least ten characters; characters 6 to 9 form a
				// four-character code, and any code other than the one compared here opens the
				// upgrade dialog.
				String code = result.substring(6,10);
				if (code.equals("0791")) {
					
				}else{
					// dialog() builds UI, so it is posted to the UI thread from this worker
					// thread.
					runOnUiThread(new Runnable() {
						public void run() {
							dialog();
						}
					});
				}
			}else {
                return;
            }
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		  } catch (ConnectTimeoutException e) {
			  e.printStackTrace();
		  } catch (UnsupportedEncodingException e1) {
			  e1.printStackTrace();
		  } catch (ClientProtocolException e1) {
			  e1.printStackTrace();
		  } catch (IOException e1) {
			  e1.printStackTrace();
		  } finally {
			  httpClient.getConnectionManager().shutdown();
		  } 
	}
	
	public native void AddOneYuan();
	public native void AddTwoYuan();
	public native void AddFiveYuan();
	public native void AddTenYuan();
	public native int GetCurrentChoose();
	public native int GetCurrentDoWeb();
	public native void WriteRechargeLog(String payID,String Result,String other);
	
		/**
		 * Builds the dialog only once, so later calls reuse it, and it is shown only when not
		 * already visible.
		 */
		public void showProgressDialog() {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(context);
				mProgressDialog.setMessage("正在注册信息,请稍候.....");
			}
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}
		}
		
		/**
		 * Safe to call when the dialog was never created or is already hidden.
		 */
		public void dismissProgressDialog() {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

	
	/**
	 * Places an order for the pay code of the current native choice, then shows the waiting dialog
	 * even when order threw.
	 */
	public void MMOrder(){	
		Log.e("aaaaaaaaa",LEASE_PAYCODE[GetCurrentChoose()]);
		try {
			purchase.order(this, LEASE_PAYCODE[GetCurrentChoose()], mListener);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		showProgressDialog();
       }
	/**
	 * Called from outside the UI thread; code 7 makes MMOrder run on the main looper.
	 */
	public void StartOrder(){
		Message m = mHandler.obtainMessage(7);
        mHandler.sendMessage(m);
	}
	
	
	/**
	 * Credits the purchase that matches the current native choice: 0 to 3 call the Add*Yuan
	 * methods, 4 raises the pay-success flag, and each case logs the pay code with "Success".
	 */
	public void UnLock()
	{
		if(GetCurrentChoose() == 0)
			AddOneYuan();
		
		if(GetCurrentChoose() == 1)
			AddTwoYuan();
		
		if(GetCurrentChoose() == 2)
			AddFiveYuan();
		
		if(GetCurrentChoose() == 3)
			AddTenYuan();
		
		if(GetCurrentChoose() == 4)
			setPaySuccess();
		
		WriteRechargeLog(LEASE_PAYCODE[GetCurrentChoose()],"Success","");
	}
	/**
	 * The fail argument is not logged; only the pay code and "Failure" are recorded.
	 */
	public void Failure(String fail)
	{
		WriteRechargeLog(LEASE_PAYCODE[GetCurrentChoose()],"Failure","");
	}

	/**
	 * Code 11 makes processThread start on the UI thread, which its dialog needs.
	 */
	public void UpdateWeb()
	{
		Message m = mHandler.obtainMessage(11);
        mHandler.sendMessage(m);
	}
	
	   /** 开启线程 */
    public void processThread() {
        // The dialog is requested before the worker starts, and the finish message is sent after
        // the native call returns, so the dialog covers the whole call.
        sendMyMsg(HANDLE_BUILD_STARTING);
        new Thread() {
            public void run() {
        		// GetCurrentDoWeb picks one native task: 1 DoWebData, 2 OpenShop, 3 Matching, 4
        		// Pvp, 5 DoSwordData; these run on the worker thread, not the UI thread.
        		if(GetCurrentDoWeb() == 1)
        			DoWebData();
        		
        		if(GetCurrentDoWeb() == 2)
        			OpenShop();
        		
        		if(GetCurrentDoWeb() == 3)
        			Matching();
        		
        		if(GetCurrentDoWeb() == 4)
        			Pvp();
        		
        		if(GetCurrentDoWeb() == 5)
        			DoSwordData();
        		sendMyMsg(HANDLE_BUILD_FINISH);
            }
        }.start();
    }
    
    /**
     * Sends to myHandler, which uses 0 for start and -1 for finish; these values also exist in the
     * download handler, so the target handler matters.
     */
    private void sendMyMsg(int flag) {  
        Message msg = new Message();  
        msg.what = flag;  
        myHandler.sendMessage(msg);  
    }  
    
    private static final int HANDLE_BUILD_STARTING = 0x00;//开始
    private static final int HANDLE_BUILD_FINISH = -0x01;//完毕
    
    /**
     * Shows a "matching opponent" dialog for task 3 and a "connecting to server" dialog for tasks
     * 1, 2, 4 and 5, and dismisses the dialog on the finish code.
     */
    public Handler myHandler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
            case HANDLE_BUILD_STARTING:
				if( (GetCurrentDoWeb() == 1) || (GetCurrentDoWeb() == 2) || (GetCurrentDoWeb() == 4) || (GetCurrentDoWeb() == 5))
                {
                	myDialog = ProgressDialog.show(BaseProjectActivity.this, "正在连接服务器", "请稍候...", true);
                }
                else if(GetCurrentDoWeb() == 3)
                {
                	myDialog = ProgressDialog.show(BaseProjectActivity.this, "匹配对手中", "请稍候...", true);
                }
            	break;
            // -1表示执行完毕 
            case HANDLE_BUILD_FINISH:  
                	myDialog.dismiss();
            	break;  
            default:  
                break;  
            }  
            super.handleMessage(msg);  
        }  
    };  
    
    /**
     * Holds the dialog from the start message so the finish message can dismiss it.
     */
    ProgressDialog myDialog;
	/**
	 * Static native tasks started only from processThread's worker thread.
	 */
	public static native void DoSwordData();
	public static native void DoWebData();
	public static native void OpenShop();
	public static native void Matching();
	public static native void Pvp();

}
