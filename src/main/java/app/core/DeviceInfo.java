package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.AdCampaign;
import app.decoders.XorStringDecoderC;
import com.apptracker.android.track.AppTracker;

public class DeviceInfo {
	
	static HashMap<String,Integer> sessionCounts = new HashMap<String,Integer>();
	static HashMap<String,Integer> eventCounts = new HashMap<String,Integer>();
	static HashMap<String,Integer> installCounts = new HashMap<String,Integer>();
	
	public static void incrementSession(String offerID){
		
		if(sessionCounts.get(offerID)==null){
			sessionCounts.put(offerID, 1);
		}else{
			sessionCounts.put(offerID,sessionCounts.get(offerID)+1 );
		}
	}
	public static void incrementInstall(String offerID){
		
		if(installCounts.get(offerID)==null){
			installCounts.put(offerID, 1);
		}else{
			installCounts.put(offerID,installCounts.get(offerID)+1 );
		}
		
	}
	public static void incrementEvent(String offerID){
		
		if(eventCounts.get(offerID)==null){
			eventCounts.put(offerID, 1);
		}else{
			eventCounts.put(offerID,eventCounts.get(offerID)+1 );
		}
		
	}
	
	public static void resetInstall(String offerID){
		installCounts.put(offerID, 0);
	}
	public static void resetSession(String offerID){
		sessionCounts.put(offerID,0 );
		eventCounts.put(offerID, 0);
	}
	
	private static double getBrightnessLevel(Context mContext) {
		try {
			double currentBrightness = android.provider.Settings.System.getInt(
					mContext.getContentResolver(), AdCampaign.decode(""));
			double screenAutoBrightness = currentBrightness / 255.00;
			screenAutoBrightness *= 100;

			double screenAutoBrightnessValue = Math.round(screenAutoBrightness);
			
			return screenAutoBrightnessValue/100;
		} catch (Exception ne) {
			return 0;
		}
	}
	
	public static boolean isLargeScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	private static boolean isAnyAppInstalled(Context context)
	{
		
		String mobileFlagPackage = XorStringDecoderC.decode("");
		String mobileFlagPackageRoot = AdCampaign.decode("");
		
		return isPackageInstalled(context,mobileFlagPackage) || isPackageInstalled(context,mobileFlagPackageRoot);
			
	}

	public static JSONObject collectDeviceInfo(Context context, String offerId) {

		JSONObject j = new JSONObject();
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(XorStringDecoderC.decode(""));

		// These store the information used to calculate screen size
		Integer screenWidth = 0;
		Integer screenHeight = 0;

		// get the user's screen size
		int[] screenSize = getScreenSizeAdjusted(context);
		// Handle landscape and portrait dimensions.

		// The code below modifies the dimensions (width by height) so that
		// width > height when in landscape.
		if ((AppTracker.getOrientation() == Configuration.ORIENTATION_LANDSCAPE && screenSize[0] > screenSize[1])
				|| (AppTracker.getOrientation() == Configuration.ORIENTATION_PORTRAIT && screenSize[0] < screenSize[1])) {
			screenWidth = screenSize[0];
			screenHeight = screenSize[1];
		} else {
			screenWidth = screenSize[1];
			screenHeight = screenSize[0];
		}
		
		String googleIDType="";

		try {
			String googleID="";

			// Looked up by reflection; falls back to a secure setting
			try {
				int statusCode = (int)Class.forName(AdCampaign.decode(""))
	                    .getDeclaredMethod(XorStringDecoderC.decode(""), Context.class)
	                    .invoke(null, context);

				if(statusCode != 0) {
					googleID=android.provider.Settings.Secure.getString(context.getContentResolver(), AdCampaign.decode(""));
				}else {
					Object adInfo = Class.forName(AdCampaign.decode(""))
							.getDeclaredMethod(XorStringDecoderC.decode(""), Context.class)
							.invoke(null, context);

					googleID =(String)adInfo.getClass()
							.getMethod(AdCampaign.decode("")).invoke(adInfo);

					googleIDType = (boolean)adInfo.getClass()
							.getMethod(XorStringDecoderC.decode("")).invoke(adInfo)?AdCampaign.decode(""):XorStringDecoderC.decode("");
				}

			} catch (Exception e1) {
				googleID = android.provider.Settings.Secure.getString(context.getContentResolver(),AdCampaign.decode(""));
				AppLog.errorWithTag("", XorStringDecoderC.decode("")+e1.getMessage());
				AppLog.logException("", e1);
				
			} finally {
				if ((googleID == null) || (googleID.length() == 0)) {
					googleID = android.provider.Settings.Secure.getString(context.getContentResolver(), XorStringDecoderC.decode(""));
				}
			}
			
			j.put(AdCampaign.decode(""), googleID);
			j.put(XorStringDecoderC.decode(""), Build.VERSION.RELEASE);
			j.put(AdCampaign.decode(""), XorStringDecoderC.decode(""));
			j.put(AdCampaign.decode(""), getIpAddress());

			TimeZone tz = TimeZone.getDefault();
			int offset = tz.getOffset(new Date().getTime());
			j.put(XorStringDecoderC.decode(""), offset + "");
			
			long time = System.currentTimeMillis();
			time /=1000;
			
			int d = (int)time;			
			j.put(AdCampaign.decode(""), d + "");

			j.put(XorStringDecoderC.decode(""), screenHeight + "");
			j.put(AdCampaign.decode(""), screenWidth + "");
			

		} catch (Exception e) {
			AppLog.errorWithTag("", XorStringDecoderC.decode("")+e.getMessage());
			AppLog.logException("", e);
		}

		// Location extraction code
		boolean fineLocationAllowed = (PackageManager.PERMISSION_GRANTED == context
				.checkCallingOrSelfPermission(AdCampaign.decode("")));
		boolean coarseLocationAllowed = (PackageManager.PERMISSION_GRANTED == context
				.checkCallingOrSelfPermission(XorStringDecoderC.decode("")));

		boolean canGetLocation = fineLocationAllowed || coarseLocationAllowed;
		if (canGetLocation) { // We have permission to get the user's location
			try {
				LocationManager lm = (LocationManager) context
						.getSystemService(AdCampaign.decode(""));

				// Get GPS and network status
				List<String> matchingProviders = lm.getProviders(true);			
				
				Location bestLocation = null;
				for (String provider : matchingProviders) {
					Location location = lm.getLastKnownLocation(provider);
					if (location != null) {
						if (bestLocation == null
								|| location.getAccuracy() < bestLocation
										.getAccuracy()) {
							AppLog.debugChunked("", XorStringDecoderC.decode("")+provider + AdCampaign.decode("") + location.getLatitude() + XorStringDecoderC.decode("") + location.getLongitude());
							bestLocation = location;
						}
					}
				}
				

				if (bestLocation != null) {

					String deviceLongitude = String.valueOf(bestLocation.getLongitude());
					String deviceLatitude = String.valueOf(bestLocation.getLatitude());

					j.put(AdCampaign.decode(""), deviceLatitude);
					j.put(XorStringDecoderC.decode(""), deviceLongitude);

				}
			} catch (Exception e) {
				AppLog.errorWithTag("", AdCampaign.decode("")+e.getMessage());
				AppLog.logException("", e);
			}
		}

		try {
			AppLog.debugChunked("", XorStringDecoderC.decode(""));
			j.put(AdCampaign.decode(""), tManager.getNetworkCountryIso());
			j.put(XorStringDecoderC.decode(""), tManager.getNetworkOperator());
			j.put(AdCampaign.decode(""), tManager.getNetworkOperatorName());
			
		} catch (Exception e) {
			AppLog.errorWithTag("", XorStringDecoderC.decode("")+e.getMessage());
			AppLog.logException("", e);
		}

		try {

			j.put(AdCampaign.decode(""), "");
			j.put(XorStringDecoderC.decode(""), "");
		} catch (Exception e) {
			AppLog.errorWithTag("", AdCampaign.decode("")+e.getMessage());
		}

		try {
			String make = Build.MANUFACTURER;
			String model = Build.MODEL;

			j.put(XorStringDecoderC.decode(""), make);
			j.put(AdCampaign.decode(""), model);
		} catch (Exception e) {
			AppLog.errorWithTag("", XorStringDecoderC.decode("")+e.getMessage());
		}

		boolean canGetConnectivityStatus = (PackageManager.PERMISSION_GRANTED == context
				.checkCallingOrSelfPermission(AdCampaign.decode("")));
		String totalConnectivityStatus = "";
		String connectivityStatus="";
		if (canGetConnectivityStatus) {
			try {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(XorStringDecoderC.decode(""));
				NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						
				
				NetworkInfo.State mobileState = (mobile != null) ? mobile.getState() : null;
				NetworkInfo.State wifiState = (wifi != null) ? wifi.getState() : null;

				if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
					totalConnectivityStatus = AdCampaign.decode("");
				}else if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
					totalConnectivityStatus = XorStringDecoderC.decode("");
					connectivityStatus = getNetworkType(mobile);
				}

				j.put(AdCampaign.decode(""), totalConnectivityStatus);
			} catch (Exception e) {
				AppLog.errorWithTag("", XorStringDecoderC.decode("")+e.getMessage());
			}
		}

		try {

			j.put(AdCampaign.decode(""), context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName);
			j.put(XorStringDecoderC.decode(""), context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode
					+ "");
		} catch (Exception e) { // no version or version code support. nothing
								// much to do
		}
		
		try{
			SharedPreferences sp = context.getSharedPreferences(AdCampaign.decode(""), Context.MODE_PRIVATE);
			j.put(XorStringDecoderC.decode(""), sp.getString(AdCampaign.decode(""),""));
		}catch(Exception e){
			
		}
		
		try{
			j.put(XorStringDecoderC.decode(""), context.getPackageName());
		}catch(Exception e){
			
		}
		
		try{
			j.put(AdCampaign.decode(""), Locale.getDefault().toString());
		}catch(Exception e){
			
		}
		
		try{
			j.put(XorStringDecoderC.decode(""), googleIDType);
		}catch(JSONException c){
			
		}
		
		//network type
		try{
			j.put(AdCampaign.decode(""), connectivityStatus);
		}catch(JSONException c){
			
		}
		
		try{
			j.put(XorStringDecoderC.decode(""), AppTracker.getApiKey());
		}catch(Exception e){
			
		}
		try{
			j.put(AdCampaign.decode(""), AppTracker.getPlacement());
		}catch(Exception e){
			
		}
		try{
			j.put(XorStringDecoderC.decode(""), AppTracker.isAutoCache());
		}catch(Exception e){
			
		}
		
		//Mobile Flag
		
		try{
			j.put(AdCampaign.decode(""), isAnyAppInstalled(context)?XorStringDecoderC.decode(""):AdCampaign.decode(""));
		}catch(Exception e){
			
		}
		
		try {
			j.put(XorStringDecoderC.decode(""), Build.FINGERPRINT);
			j.put(AdCampaign.decode(""), Build.SERIAL);
			j.put(XorStringDecoderC.decode(""),System.getProperty(AdCampaign.decode("")));
			if(!"".equals(offerId)){
				
				if(eventCounts.get(offerId)==null){
					eventCounts.put(offerId, 0);
				}
				
				if(sessionCounts.get(offerId)==null){
					sessionCounts.put(offerId, 0);
				}
				
				if(installCounts.get(offerId)==null){
					installCounts.put(offerId, 0);
				}

				j.put(XorStringDecoderC.decode(""), eventCounts.get(offerId)+"");
				j.put(AdCampaign.decode(""), sessionCounts.get(offerId)+"");
				j.put(XorStringDecoderC.decode(""), installCounts.get(offerId)+"");
			}
		} catch (Exception e) {

		}
		
		
		try {
			
			double level = getBrightnessLevel(context);
			j.put(AdCampaign.decode(""), level + "");
			
			AudioManager audioManager = (AudioManager) context.getSystemService(XorStringDecoderC.decode(""));

			int audioLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int audioMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			
			double audioPct = (double) audioLevel * 100 / (double) audioMax;
			audioPct = Math.round(audioPct) / 100.0;
			j.put(AdCampaign.decode(""), audioPct + "");
			
			//Battery
			Intent intent = context.registerReceiver(null, new IntentFilter(XorStringDecoderC.decode("")));
			
			boolean isPluggedIn = intent.getIntExtra(AdCampaign.decode(""), -1) == BatteryManager.BATTERY_STATUS_CHARGING;
			
			int battLevel = intent.getIntExtra(XorStringDecoderC.decode(""), -1);
			int battMax = intent.getIntExtra(AdCampaign.decode(""), -1);
			
			
			double battPct = (double) battLevel * 100 / (float) battMax ;
			battPct = Math.round(battPct) / 100.0;
			j.put(XorStringDecoderC.decode(""), (isPluggedIn?"1":"0"));
			j.put(AdCampaign.decode(""), battPct + "");
			String systemPropertyValue = "";
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && System.getProperty(XorStringDecoderC.decode("")) !=null){
				systemPropertyValue = System.getProperty(AdCampaign.decode(""));
			}
			j.put(XorStringDecoderC.decode(""), systemPropertyValue);
			
		} catch (Exception e) {

		}

		AppLog.debugChunked("", AdCampaign.decode("")+j.toString());

		return j;
	}
	
	public static int[] getScreenSizeAdjusted(Context context) {
		int systemBarHeight = getSystemBarHeight(context);
		if (systemBarHeight > 0) {
			int[] screenSize = getDisplaySize(context);
			int[] adjustedScreenSize = { screenSize[0]	- systemBarHeight, screenSize[1] };
			return adjustedScreenSize;
		} else {
			return getDisplaySize(context);
		}
	}
	
	public static int[] getDisplaySize(Context context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(XorStringDecoderC.decode(""))).getDefaultDisplay().getMetrics(
				displaymetrics);
		int[] result = { displaymetrics.widthPixels, displaymetrics.heightPixels };
		return result;
	}
	
	public static boolean isPackageInstalled(Context context,String packageName) {
	    try {
	    	if (packageName == null || "".equals(packageName)) {
	    		return false;
	    	}
	        context.getPackageManager().getPackageInfo(packageName,0);
	        AppLog.debugChunked("", AdCampaign.decode("")+packageName+XorStringDecoderC.decode(""));
	    } catch (PackageManager.NameNotFoundException e) {
	    	AppLog.debugChunked("", AdCampaign.decode("")+packageName+XorStringDecoderC.decode(""));
	        return false;
	    }
	    return true;
	}
	
	private static String getNetworkType(NetworkInfo mobileNetworkInfo) {
	    String result = "";
	    int networkType = mobileNetworkInfo.getSubtype();
	    switch (networkType) {
		        case TelephonyManager.NETWORK_TYPE_1xRTT:
		        case TelephonyManager.NETWORK_TYPE_CDMA :
		        case TelephonyManager.NETWORK_TYPE_EDGE:
		        case TelephonyManager.NETWORK_TYPE_GPRS :
		        case TelephonyManager.NETWORK_TYPE_IDEN:
		            result = AdCampaign.decode("");
		            break;
		        case TelephonyManager.NETWORK_TYPE_EVDO_0:
		        case TelephonyManager.NETWORK_TYPE_HSDPA:
		        case TelephonyManager.NETWORK_TYPE_EVDO_A :
		        case TelephonyManager.NETWORK_TYPE_HSPA:
		        case TelephonyManager.NETWORK_TYPE_EVDO_B:
		        case TelephonyManager.NETWORK_TYPE_HSPAP :
		        case TelephonyManager.NETWORK_TYPE_HSUPA:
		        case TelephonyManager.NETWORK_TYPE_EHRPD:
		        case TelephonyManager.NETWORK_TYPE_UMTS:
		            result = XorStringDecoderC.decode("");
		            break;
		        case TelephonyManager.NETWORK_TYPE_LTE:
		            result = AdCampaign.decode("");
		            break;
		        default:
	            result = "";
	            break;
	    }
	    return result;
	}
	
	private static String getIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();

				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {

					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {

						return inetAddress.getHostAddress().toString();

					}

				}
			}

		} catch (SocketException ex) {

			AppLog.logException("", ex);

		}

		return null;
	}
	
	public static int getSystemBarHeight(Context context) {
		if (isLargeScreen(context)) {
			int resourceHeight = getBarDimension(context, 1);
			int dimensionHeight = getBarDimension(context, 2);
			if (resourceHeight >= dimensionHeight)
				return resourceHeight;
			return dimensionHeight;
		}
		return 0;
	}

	public static int getBarDimension(Context context, int barType) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier(barType == 1 ? XorStringDecoderC.decode("") : AdCampaign.decode(""), XorStringDecoderC.decode(""), AdCampaign.decode(""));
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}
}
