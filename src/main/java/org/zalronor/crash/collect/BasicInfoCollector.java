/*
 * Builds one crash report by adding groups of key-value fields to a Report. The fields cover the
 * app and process, the stack of the thrown error, version and channel details, package signature
 * and APK digests, device build details, other installed package versions and install timing. Each
 * risky step runs in its own try block, so a failure drops only that step's fields and the later
 * sections still run. The context and info provider passed to the constructor are the only shared
 * state. A short summary string is built alongside and logged at the end.
 */
package org.zalronor.crash.collect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import org.zalronor.crash.AppInfoProvider;
import org.zalronor.crash.ConfigUtils;
import org.zalronor.crash.Report;
import common.store.InstallRecord;
import common.store.PrefUtils;
import common.system.SystemUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.TimeZone;

/**
 * Crash-time collector that turns a Report and the Throwable being reported into field groups,
 * with app-side values coming from the Provider.
 */
public final class BasicInfoCollector extends AppInfoProvider {

	private final static String TAG = "BasicInfoCollector";

	private Context context;

	private Provider infoProvider;

	/**
	 * Both arguments are stored without checks; collect calls methods on each, so a null here
	 * surfaces only when collect runs.
	 */
	public BasicInfoCollector(Context context, Provider infoProvider) {
		this.context = context;
		this.infoProvider = infoProvider;

	}

	/**
	 * Collects the fields in a fixed order. The first params group gets the app, stack, version
	 * and package fields, and later groups are opened with newParams for build, version and
	 * install data. Nothing is returned and each failure is caught inside, except the steps before
	 * the first try block.
	 */
	@Override
	public final void collect(Report report, Throwable throwable) {
		Report.ReportParams params = report.newParams();
		StringBuilder builder = new StringBuilder(400);
		String appPkg = context.getPackageName();

		params.putNonEmptyString("pkg", appPkg);
		params.putNonEmptyString("client", ConfigUtils.getClient(infoProvider));
		String dataDir = context.getApplicationInfo().dataDir;
		params.putNonEmptyString("data_dir", dataDir);
		params.putNonEmptyString("time_zone", TimeZone.getDefault().getDisplayName());
		String processId = SystemUtils.getProcessName();
		params.putNonEmptyString("process", processId);


		params.putNonEmptyString("", "1.1.31.5-release");
		// String concatenation turns a missing stored string into the text null and a missing int
		// into its -1 default, so this field always has a value of the form value:number.
		params.putNonEmptyString("", context.getSharedPreferences("", Context.MODE_PRIVATE).getString("", null) + ":" + PrefUtils.getInt(context, "", -1));

		params.putNonEmptyString("process", processId);
		builder.append("process=" + processId);


		params.putNonEmptyString("", String.valueOf(context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("cc", 0)));

		// The ID lookup can throw on some devices; the catch leaves the field out instead of
		// stopping the report.
		try {
			params.putNonEmptyString("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Throwable e) {
		}


		// printStackTrace already includes the Caused by chain, and the loop then prints each
		// cause again in full. For A caused by B caused by C, the text holds A's trace, then B's,
		// then C's.
		try {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			Throwable t = throwable.getCause();
			while (t != null) {
				t.printStackTrace(printWriter);
				t = t.getCause();
			}
			String stackStr = stringWriter.toString();
			printWriter.close();
			params.putNonEmptyString("STACK_TRACE", stackStr);

		} catch (Throwable e) {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			params.putNonEmptyString("STACK_TRACE", "failed: " + stringWriter.toString());
			printWriter.close();
		}


		params.putNonEmptyString("AlwaysFinishActivity", String.valueOf(SystemUtils.getAlwaysFinishActivities(context)));

		String channelId = ConfigUtils.getChannel(infoProvider);
		if (!TextUtils.isEmpty(channelId)) {
			params.putNonEmptyString("channel", channelId);
		}
		params.putNonEmptyString("vName", infoProvider.getVersionName());
		// The channel is appended even when it was skipped as empty above, so the summary can show
		// null.
		builder.append(";channelId=" + channelId);
		builder.append("" + infoProvider.getVersionName());

		// Package details are skipped when the package info is unavailable; the remaining sections still run
		packageSection:
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo pi = packageManager.getPackageInfo(appPkg, PackageManager.GET_SIGNATURES);
			String installer = packageManager.getInstallerPackageName(appPkg);
			params.putNonEmptyString("source", installer);
			// The installer field is set before this check, so it is still recorded when package
			// info is null; a missing package throws instead and the outer catch skips the rest.
			if (pi == null) break packageSection;

			params.putNonEmptyString("vCode", String.valueOf(pi.versionCode));
			builder.append("" +pi.versionCode);
			params.putNonEmptyString("system", String.valueOf((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1));

			// Signature, cert and APK digests each have their own try, so a failure in one does
			// not skip the others.
			try {
				String signatureSum = SystemUtils.toHexString(SystemUtils.getSignatureDigest(pi.signatures));
				params.putNonEmptyString("", signatureSum);
				builder.append( "" + signatureSum);
			} catch (Throwable e) {

			}

			try {

				// A null from getCertIssuers becomes the text null before URL encoding.
				params.putNonEmptyString("cert", URLEncoder.encode(String.valueOf(getCertIssuers(pi.signatures)), "UTF-8"));
			} catch (Throwable e) {

			}

			// A blank or unreadable APK path records an empty value instead of leaving the key
			// out.
			try {
				if (TextUtils.isEmpty(pi.applicationInfo.publicSourceDir)) {
					params.putNonEmptyString("apk", "");
				} else {
					File file = new File(pi.applicationInfo.publicSourceDir);
					if (file.isFile() && file.canRead()) {
						params.putNonEmptyString("apk", String.valueOf(SystemUtils.getFileDigest(file)));
					} else {
						params.putNonEmptyString("apk", "");
					}
				}

			} catch (Throwable e) {
			}
		} catch (Throwable e) {
		}


		try {
			Report.ReportParams buildParams = report.newParams();
			buildParams.putNonEmptyString("ro.build.version.sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
			buildParams.putNonEmptyString("ro.product.model", android.os.Build.MODEL);
			buildParams.putNonEmptyString("ro.product.manufacturer", String.valueOf(android.os.Build.MANUFACTURER));
			buildParams.putNonEmptyString("", android.os.Build.CPU_ABI);
		} catch (Throwable e) {

		}

		// Each package lookup below has its own try, so a package that is not installed drops only
		// its own field.
		Report.ReportParams versionParams = report.newParams();
		try {
			PackageManager packageManager = context.getPackageManager();
			try {
				PackageInfo wvInfo = packageManager.getPackageInfo("", 0);
				versionParams.putNonEmptyString("web_version", wvInfo.versionName + ";" + wvInfo.versionCode);
			} catch (Throwable e) {

			}

			try {
				PackageInfo wvInfo = packageManager.getPackageInfo("com.google.android.gms", 0);
				versionParams.putNonEmptyString("gms_version", wvInfo.versionName + ";" + wvInfo.versionCode);
			} catch (Throwable e) {

			}
		} catch (Throwable e) {

		}

		try {
			Report.ReportParams installParams = report.newParams();
			String occurTime = infoProvider.getOccurTime();
			installParams.putNonEmptyString("occur_time", occurTime);
			installParams.putNonEmptyString("timestamp_hera_install", String.valueOf(InstallRecord.installTime));
			installParams.putNonEmptyString("timestamp_hera_install_uptime", String.valueOf(InstallRecord.installUptime));
			installParams.putNonEmptyString("is_upgraded", InstallRecord.upgraded ? "1" : "0");
			// Integer division drops the remainder; 1234567 becomes 1234.
			installParams.putNonEmptyString("recent_upgraded_time", String.valueOf(PrefUtils.getLong(context, "") / 1000L));
			// -2 marks an occur time that could not be parsed and -1 marks a time of 1 or less on
			// either side. Occur 5000 with install 2000 gives 3000.
			long duration = -2;
			try {
				long time = Long.parseLong(occurTime);
				duration = (time > 1 && InstallRecord.installTime > 1) ? time - InstallRecord.installTime : -1;

			} catch (NumberFormatException e) {
			}
			installParams.putNonEmptyString("timestamp_hera_duration", String.valueOf(duration));
		} catch (Throwable e) {

		}


        Log.e(TAG,builder.toString());
	}


	/**
	 * Concatenates each certificate's issuer name followed by a bar; two certs give X|Y|, with the
	 * trailing bar kept by trim. An empty array gives an empty string, and any failure, including
	 * a null array, returns null.
	 */
	private static String getCertIssuers(Signature[] signatures) {
		try {
			CertificateFactory cf = CertificateFactory.getInstance("");
			StringBuilder sb = new StringBuilder();
			for (Signature signature : signatures) {
				X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
				sb.append(cert.getIssuerDN().toString());
				sb.append("|");
			}
			return sb.toString().trim();
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * App-side values the collector cannot read itself; getOccurTime must return a decimal number
	 * for the duration field to be computed.
	 */
	public interface Provider {

		String getVersionName();

		String getChannel();

		String getBuildId();

		String getOccurTime();

	}
}
