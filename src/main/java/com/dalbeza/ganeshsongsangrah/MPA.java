/*
 * Runs the player screen for a fixed list of 22 bundled tracks, whose titles, raw audio,
 * ringtone-length divisors and artwork sit in four index-aligned arrays addressed by currentTrack.
 * onCreate binds the views, creates the sound players, loads ads and prepares the starting track,
 * and listener objects built with numeric codes send user actions back into this activity's
 * methods. Repeat playback and ringtone-dialog choices live in static fields, so they outlive one
 * instance and are reset explicitly on back and destroy. onCompletion either moves to the next
 * track, wrapping at the end, or replays the current track segment by segment while segmentCount
 * is above 1. saveTrack copies part of the current track into app storage and the media store as a
 * ringtone, alarm, contact or notification sound, and onActivityResult uses it to give a picked
 * contact its ringtone.
 */
package com.dalbeza.ganeshsongsangrah;

import callbacks.InterstitialListener;

import transitions.WindowHelper;

import receivers.PhoneStateReceiver;

import statusbar.StatusBarHelper;

import app.ui.compat.ViewCompatUtils;

import app.core.BackCallbackHelper;
import app.core.BackInvokeCallback;
import core.ChantClickListener;
import core.ChantLongClickListener;
import app.core.CircularMoveAnimation;
import app.core.CrashReporter;
import app.core.MediaCompletionListener;
import app.core.PlayerClickListener;
import app.core.PlayerTask;
import app.core.PreparedListener;
import app.core.StatusListener;
import app.core.ToggleAnimationClickListener;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import support.InsetsListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ads.AdSessionHelper;

import permissions.PermissionHelper;
import checks.PermissionChecks;

public class MPA extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
	/** Permissions requested for assigning a ringtone */
	public static String[] permissionsToRequest;
	/**
	 * Saved under the "isNever" key by savePreferences and read back in onResume with a default of
	 * true. While it is true, a permanently denied phone-state request opens the never-ask dialog.
	 */
	public static boolean neverAskAgain = true;
	/**
	 * Checked in onCreate and, if any entry is missing, requested there with request code 4, whose
	 * result onRequestPermissionsResult handles.
	 */
	public static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};
	/** Selects the message shown in the ringtone dialog */
	public static int dialogMode = 0;
	/** Delay before the idle task runs */
	public static long progressIntervalMs = 5000L;
	/** Repeat playback state */
	public static long segmentLength = 0L;
	public static long segmentOffset = 0L;
	public static long segmentPosition = 0L;
	public static int currentSegment = 1;
	public static int segmentCount = 1;
	/**
	 * Set to true when the last repeat of a track completes. The shown code never clears it again.
	 */
	public static boolean playlistFinished = false;
	/** Selected tab positions of the ringtone dialog */
	public static int typeTabPosition = 0;
	public static int lengthTabPosition = 0;

	/** Java object for the main music player */
	public MediaPlayer mainPlayer;
	/** Java object for the click sound player */
	public MediaPlayer clickSoundA;
	public MediaPlayer clickSoundB;
	/** Java object for the startup sound player */
	public MediaPlayer startupSound;
	/** Java object for the chant sound player */
	public MediaPlayer chantPlayer;
	/** Handler for the seek bar updates */
	public final Handler uiHandler = new Handler();
	public final Handler introHandler = new Handler();
	public final Handler hideHandler = new Handler();
	public final Handler progressHandler = new Handler();
	/**
	 * Each PlayerTask gets this activity and a numeric code that selects its job. Codes 3 and 4
	 * are also posted once, from onCreate and showRingtoneDialog.
	 */
	public final PlayerTask introTask = new PlayerTask(this, 0);
	public final PlayerTask hideTask = new PlayerTask(this, 1);
	public final PlayerTask progressTask = new PlayerTask(this, 2);
	public final PlayerTask seekUpdateTask = new PlayerTask(this, 5);
	public TelephonyManager telephonyManager;
	/** The phone state receiver for telephony manager */
	public final PhoneStateReceiver phoneStateListener = new PhoneStateReceiver(this, 1);
	/** Java object for the seek bar */
	public SeekBar seekBar;
	public InsetsListener seekTask;
	/** Java object for the TextViews */
	public TextView songTitleText;
	public TextView elapsedTimeText;
	public TextView totalTimeText;
	public TextView loopText;
	public TextView repeatCountText;
	/** Java object for the ImageView */
	public ImageView animImage;
	public ImageView artImage;
	public Bitmap artBitmap;
	/** Java object for the Buttons */
	public final Button[] buttons = new Button[51];
	public Button playButton;
	public Button stopButton;
	public Button prevButton;
	public Button shareButton;
	public Button aartiButton;
	public Button nextButton;
	public Button chantButton;
	public Button ringtoneButton;
	public Button leftBellButton;
	public Button rightBellButton;
	public Button conchButton;
	public Button favButton;
	public Button listButton;
	public Button animatedButton;
	/** Java object for the Layouts */
	public RelativeLayout topLayout;
	public RelativeLayout bottomLayout;
	public RelativeLayout centerLayout;
	public RelativeLayout rightLayout;
	public LinearLayout listLayout;
	/** Java object for the Animation */
	public Animation fadeInAnimation;
	public Animation fadeOutAnimation;
	public Animation scaleAnimation;
	public Animation buttonPulseAnimation;
	public Animation secondPulseAnimation;
	public Animation slideOutAnimation;
	public Animation rotateAnimation;
	public Animation spinAnimation;
	public final Animation[] animations = new Animation[51];
	public TranslateAnimation slideInAnimation;
	public TranslateAnimation slideBackAnimation;
	public CircularMoveAnimation menuHelper;
	/** Dialog for showing ringtone process */
	public Dialog ringtoneDialog;
	/** Dialog for showing permission issues */
	public Dialog permissionDialog;
	/** Dialog for showing exit process */
	public Dialog exitDialog;
	/** Dialog for showing rationale process */
	public Dialog rationaleDialog;
	/** The preferences (for retrieval) object */
	public SharedPreferences prefs;
	/** The preferences (for storage) object */
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Created in onCreate and paused in onPause.
	 */
	public AdSessionHelper playerHelper;
	/** for storing track array */
	public final String[] trackTitles =
			{"Jai Ganesh Jai Ganesh (Aarti)",
					"Sukh Karta Dukh Harta (Aarti)",
					"Gan Nayaka Shubhdayaka (Aarti)",
					"Gajanana Shree Ganraya (Aarti)",
					"Jhul Jhul Vahe (Aarti)",
					"Ganpati Chalisa",
					"Shri Ganesh Mantra-1",
					"Shri Ganesh Mantra-2",
					"Ganesh Maala Mantra",
					"Ganesh 108 Namavali",
					"Bhakton Ki Toli",
					"Brahma Murari",
					"Dekho Re Dekho",
					"Gaaiye Ganapti Jagvandan",
					"Ganpati Bappa Morya",
					"Jai Ganpati Gajanan",
					"Jai Jai Magal Murti",
					"Jay Dev Jay Dev",
					"Jay Ganapati Vandana",
					"Roop Tumhara Bada Vishala",
					"Vakratund Mahakay",
					"Vighneshwaray Varaday"
			};
	/** for storing track raw array */
	public final int[] trackRawIds =
			{R.raw.track_01, R.raw.track_02, R.raw.track_03, R.raw.track_04, R.raw.track_05,
					R.raw.track_06, R.raw.track_07, R.raw.track_08, R.raw.track_09, R.raw.track_10,
					R.raw.track_11, R.raw.track_12, R.raw.track_13, R.raw.track_14, R.raw.track_15,
					R.raw.track_16, R.raw.track_17, R.raw.track_18, R.raw.track_19, R.raw.track_20,
					R.raw.track_21, R.raw.track_22
			};
	/** Divisor that trims each track to its ringtone length */
	public final int[] trackDurations =
			{9, 9, 4, 5, 4,
					17, 1, 1, 4, 10,
					5, 9, 5, 5, 6,
					4, 10, 11, 7, 8,
					6, 6
			};
	/** for storing track art array */
	public final int[] artResIds =
			{R.drawable.song_art_01, R.drawable.song_art_02, R.drawable.song_art_03, R.drawable.song_art_04, R.drawable.song_art_05,
					R.drawable.song_art_06, R.drawable.song_art_07, R.drawable.song_art_08, R.drawable.song_art_09, R.drawable.song_art_10,
					R.drawable.song_art_11, R.drawable.song_art_12, R.drawable.song_art_13, R.drawable.song_art_14, R.drawable.song_art_15,
					R.drawable.song_art_16, R.drawable.song_art_17, R.drawable.song_art_18, R.drawable.song_art_19, R.drawable.song_art_20,
					R.drawable.song_art_01, R.drawable.song_art_02
			};
	/** The stored background resource IDs */
	public final int[] buttonColors = {R.drawable.btn_colour_1, R.drawable.btn_colour_2, R.drawable.btn_colour_3, R.drawable.btn_colour_4,
			R.drawable.btn_colour_5, R.drawable.btn_colour_6, R.drawable.btn_colour_7};
	/** The current track number to player object */
	public int currentTrack = 0;
	public boolean isCircling = false;
	public boolean isMainPlaying = false;
	public boolean isChantPlaying = false;
	public boolean introShown = false;
	public int artColorOrder = 0;
	public long lastTapTime = 0L;
	/** The background cycle index of the animated button */
	public int cycleIndex = 0;
	public boolean isPulsing = false;
	public int repeatMode = 3;
	public int repeatLimit = 1;
	public int padding;
	public int bannerWidth;
	public int bannerHeight;
	public int loopCount = 0;
	public int pendingIndex = 0;
	public int buttonColorOrder = 0;
	public float scaleX;
	public float scaleY;
	public FrameLayout adContainer;
	public AdView bannerAd;
	public MaxInterstitialAd interstitialAd;
	public AdRequest adRequest;

	/**
	 * Each call spins the animated button and advances cycleIndex through 0 to 5, wrapping. For
	 * example, index 5 becomes 6 and is reset to 0, which selects bg_1. When isPulsing is set, the
	 * call first clears and hides all 51 bound buttons and then clears the flag, so this happens
	 * on one call only. bindButtons must have run first: a null slot throws, the exception is
	 * logged, and the remaining buttons are left as they were.
	 */
	public static void cycleBackground(MPA mPA) {
		Button[] buttons = mPA.buttons;
		try {
			Button magicButton = mPA.animatedButton;
			magicButton.startAnimation(mPA.spinAnimation);
			if (++mPA.cycleIndex == 6) {
				mPA.cycleIndex = 0;
			}
			if (mPA.isPulsing) {
				for (int id = 0; id <= 50; id++) {
					buttons[id].clearAnimation();
					buttons[id].setVisibility(View.INVISIBLE);
				}
				if (mPA.cycleIndex == 0) {
					magicButton.setBackgroundResource(R.drawable.bg_1);
				} else if (mPA.cycleIndex == 1) {
					magicButton.setBackgroundResource(R.drawable.bg_2);
				} else if (mPA.cycleIndex == 2) {
					magicButton.setBackgroundResource(R.drawable.bg_3);
				} else if (mPA.cycleIndex == 3) {
					magicButton.setBackgroundResource(R.drawable.bg_4);
				} else if (mPA.cycleIndex == 4) {
					magicButton.setBackgroundResource(R.drawable.bg_5);
				} else if (mPA.cycleIndex == 5) {
					magicButton.setBackgroundResource(R.drawable.bg_6);
				}
				mPA.isPulsing = false;
			} else {
				if (mPA.cycleIndex == 0) {
					magicButton.setBackgroundResource(R.drawable.bg_1);
				} else if (mPA.cycleIndex == 1) {
					magicButton.setBackgroundResource(R.drawable.bg_2);
				} else if (mPA.cycleIndex == 2) {
					magicButton.setBackgroundResource(R.drawable.bg_3);
				} else if (mPA.cycleIndex == 3) {
					magicButton.setBackgroundResource(R.drawable.bg_4);
				} else if (mPA.cycleIndex == 4) {
					magicButton.setBackgroundResource(R.drawable.bg_5);
				} else if (mPA.cycleIndex == 5) {
					magicButton.setBackgroundResource(R.drawable.bg_6);
				}
			}
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Pauses the banner, cancels the idle check and pauses both players before anything is shown.
	 * pauseAllPlayers leaves the playing flags set, so resumePlayers can restart the same players
	 * later.
	 */
	public static void showAdOrFallback(MPA mPA) {
		boolean connected;
		try {
			if (mPA.bannerAd != null) {
				mPA.bannerAd.pause();
			}
			mPA.cancelIdleCheck();
			mPA.pauseAllPlayers();
			// The ad is shown only when it is loaded and ready and the interstitialShown flag on
			// MA is false. Its listener (code 7) is attached right after showAd, and the method
			// returns without opening the options dialog.
			if (mPA.interstitialAd != null && mPA.interstitialAd.isReady() && !MA.interstitialShown) {
				mPA.interstitialAd.showAd(mPA);
				mPA.interstitialAd.setListener(new InterstitialListener(mPA, 7));
				return;
			}
			connected = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) mPA.getSystemService(CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
					connected = true;
				}
			}
			// With no ad object and a network available, loading starts for a later call. Either
			// way this call falls through to the options dialog.
			if (connected && mPA.interstitialAd == null && !MA.interstitialShown) {
				mPA.loadInterstitialAd();
			}
			mPA.showExitDialog();
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Opens this app's system details page as a new task that keeps no history entry and stays out
	 * of recents. Any failure to start it is only logged.
	 */
	public static void openAppSettings(MPA mPA) {
		try {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + mPA.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			mPA.startActivity(intent);
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Builds a non-cancelable confirmation dialog, with the theme chosen by API level 36.
	 * PlayerTask code 4 is posted one second after it is shown. Only NullPointerException is
	 * caught here, so a missing view aborts the rest of the setup, including the button wiring.
	 */
	public static void showRingtoneDialog(MPA mPA) {
		try {
			if (Build.VERSION.SDK_INT >= 36) {
				mPA.ringtoneDialog = new Dialog(mPA, R.style.dialog_theme);
			} else {
				mPA.ringtoneDialog = new Dialog(mPA, R.style.Theme_Transparent);
			}
			mPA.ringtoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mPA.ringtoneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mPA.ringtoneDialog.setContentView(R.layout.dialog_ringtone_confirm);
			mPA.ringtoneDialog.setTitle("");
			mPA.ringtoneDialog.setCanceledOnTouchOutside(false);
			mPA.ringtoneDialog.setCancelable(false);
			mPA.ringtoneDialog.getWindow().getAttributes().windowAnimations = R.style.Fade;
			mPA.ringtoneDialog.show();
			new Handler().postDelayed(new PlayerTask(mPA, 4), 1000L);
			//
			TextView dialogText = mPA.ringtoneDialog.findViewById(R.id.confirmText);
			// dialogMode chooses the message. In mode 5 on Android N and later, the type and
			// length tab rows are also revealed and their starting selections copied into the
			// static tab positions.
			if (dialogMode == 1) {
				dialogText.setText(mPA.getResources().getString(R.string.confirm_ringtone));
			} else if (dialogMode == 2) {
				dialogText.setText(mPA.getResources().getString(R.string.confirm_alarm));
			} else if (dialogMode == 3) {
				dialogText.setText(mPA.getResources().getString(R.string.confirm_contact));
			} else if (dialogMode == 4) {
				dialogText.setText(mPA.getResources().getString(R.string.confirm_notification));
			} else if (dialogMode == 5) {
				dialogText.setText(mPA.getResources().getString(R.string.confirm_save));
				//
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					//
					RelativeLayout root1 = mPA.ringtoneDialog.findViewById(R.id.typeTabRow);
					root1.setVisibility(View.VISIBLE);
					RelativeLayout root2 = mPA.ringtoneDialog.findViewById(R.id.lengthTabRow);
					root2.setVisibility(View.VISIBLE);
					//
					TabLayout tabLayout1 = mPA.ringtoneDialog.findViewById(R.id.typeTabs);
					typeTabPosition = tabLayout1.getSelectedTabPosition();
					// Add tab selection listener
					tabLayout1.addOnTabSelectedListener(new StatusListener(0));
					//
					TabLayout tabLayout2 = mPA.ringtoneDialog.findViewById(R.id.lengthTabs);
					lengthTabPosition = tabLayout2.getSelectedTabPosition();
					// Add tab selection listener
					tabLayout2.addOnTabSelectedListener(new StatusListener(1));
				}
			}
			// Cancel and OK go through codes 13 and 14. They are wired after the text, so both
			// buttons need the earlier lookups to succeed.
			mPA.ringtoneDialog.findViewById(R.id.confirmCancelButton).setOnClickListener(new PlayerClickListener(mPA, 13));
			mPA.ringtoneDialog.findViewById(R.id.confirmOkButton).setOnClickListener(new PlayerClickListener(mPA, 14));
		} catch (NullPointerException ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/** Resets the repeat state once all repeats are done */
	public static void checkSegmentReset(MPA mPA) {
		try {
			// Runs only once currentSegment has gone past segmentCount; otherwise the repeat state
			// is left as is.
			if (currentSegment > segmentCount) {
				currentSegment = 1;
				// Clear segment offset and position
				segmentLength = 0;
				segmentOffset = 0;
				segmentPosition = 0;
			}
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Goes straight to the platform's own back handling through callSuperBackPressed. It skips
	 * this class's onBackPressed override and the cleanup in it.
	 */
	public static void performBackPressed(MPA mPA) {
		mPA.callSuperBackPressed();
	}

	/**
	 * Returns true at the first permission that is not granted. An empty list returns false.
	 */
	public static boolean hasMissingPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (PermissionChecks.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}

	/** Clears the repeat state */
	public static void resetPlaybackState() {
		try {
			// Unlike checkSegmentReset, this clears the state unconditionally. segmentCount is not
			// changed.
			currentSegment = 1;
			segmentLength = 0;
			segmentOffset = 0;
			segmentPosition = 0;
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Non-cancelable note dialog. onRequestPermissionsResult shows it only the first time the
	 * phone-state result is handled, guarded by the "RanBefore" preference, and its OK button uses
	 * code 15.
	 */
	public final void showPermissionDialog() {
		try {
			if (Build.VERSION.SDK_INT >= 36) {
				permissionDialog = new Dialog(this, R.style.dialog_theme);
			} else {
				permissionDialog = new Dialog(this, R.style.Theme_Transparent);
			}
			permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			permissionDialog.setContentView(R.layout.dialog_permission_note);
			permissionDialog.setTitle("");
			permissionDialog.setCanceledOnTouchOutside(false);
			permissionDialog.setCancelable(false);
			permissionDialog.getWindow().getAttributes().windowAnimations = R.style.Fade;
			permissionDialog.show();
			permissionDialog.findViewById(R.id.permissionOkButton).setOnClickListener(new PlayerClickListener(MPA.this, 15));
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/** Binds the animated background buttons */
	public final void bindButtons() {
		// Each slot gets the view found under a fixed numeric id. findViewById returns null for an
		// id that is not in the current layout, so this must run after setContentView, and a null
		// slot only fails later, when cycleBackground touches it.
		Button[] buttons = this.buttons;
		try {
			buttons[0] = findViewById(2131362042);
			buttons[1] = findViewById(2131362043);
			buttons[2] = findViewById(2131362054);
			buttons[3] = findViewById(2131362065);
			buttons[4] = findViewById(2131362076);
			buttons[5] = findViewById(2131362087);
			buttons[6] = findViewById(2131362089);
			buttons[7] = findViewById(2131362090);
			buttons[8] = findViewById(2131362091);
			buttons[9] = findViewById(2131362092);
			buttons[10] = findViewById(2131362044);
			buttons[11] = findViewById(2131362045);
			buttons[12] = findViewById(2131362046);
			buttons[13] = findViewById(2131362047);
			buttons[14] = findViewById(2131362048);
			buttons[15] = findViewById(2131362049);
			buttons[16] = findViewById(2131362050);
			buttons[17] = findViewById(2131362051);
			buttons[18] = findViewById(2131362052);
			buttons[19] = findViewById(2131362053);
			buttons[20] = findViewById(2131362055);
			buttons[21] = findViewById(2131362056);
			buttons[22] = findViewById(2131362057);
			buttons[23] = findViewById(2131362058);
			buttons[24] = findViewById(2131362059);
			buttons[25] = findViewById(2131362060);
			buttons[26] = findViewById(2131362061);
			buttons[27] = findViewById(2131362062);
			buttons[28] = findViewById(2131362063);
			buttons[29] = findViewById(2131362064);
			buttons[30] = findViewById(2131362066);
			buttons[31] = findViewById(2131362067);
			buttons[32] = findViewById(2131362068);
			buttons[33] = findViewById(2131362069);
			buttons[34] = findViewById(2131362070);
			buttons[35] = findViewById(2131362071);
			buttons[36] = findViewById(2131362072);
			buttons[37] = findViewById(2131362073);
			buttons[38] = findViewById(2131362074);
			buttons[39] = findViewById(2131362075);
			buttons[40] = findViewById(2131362077);
			buttons[41] = findViewById(2131362078);
			buttons[42] = findViewById(2131362079);
			buttons[43] = findViewById(2131362080);
			buttons[44] = findViewById(2131362081);
			buttons[45] = findViewById(2131362082);
			buttons[46] = findViewById(2131362083);
			buttons[47] = findViewById(2131362084);
			buttons[48] = findViewById(2131362085);
			buttons[49] = findViewById(2131362086);
			buttons[50] = findViewById(2131362088);
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Pauses the banner, then opens a non-cancelable dialog offering ringtone, alarm, contact,
	 * notification and save options plus cancel. It is reached from showAdOrFallback when no
	 * interstitial is shown.
	 */
	public final void showExitDialog() {
		try {
			if (bannerAd != null) {
				bannerAd.pause();
			}
			if (Build.VERSION.SDK_INT >= 36) {
				exitDialog = new Dialog(this, R.style.dialog_theme);
			} else {
				exitDialog = new Dialog(this, R.style.Theme_Transparent);
			}
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			exitDialog.setContentView(R.layout.dialog_ringtone_options);
			exitDialog.setTitle("");
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.setCancelable(false);
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.Fade;
			exitDialog.show();
			//
			exitDialog.findViewById(R.id.optionRingtoneButton).setOnClickListener(new PlayerClickListener(MPA.this, 6));
			exitDialog.findViewById(R.id.optionAlarmButton).setOnClickListener(new PlayerClickListener(MPA.this, 7));
			exitDialog.findViewById(R.id.optionContactButton).setOnClickListener(new PlayerClickListener(MPA.this, 8));
			exitDialog.findViewById(R.id.optionNotificationButton).setOnClickListener(new PlayerClickListener(MPA.this, 9));
			exitDialog.findViewById(R.id.optionSaveButton).setOnClickListener(new PlayerClickListener(MPA.this, 10));
			exitDialog.findViewById(R.id.optionCancelButton).setOnClickListener(new PlayerClickListener(MPA.this, 12));
		} catch (NullPointerException ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Does nothing when the app may already write system settings. Otherwise it asks the user with
	 * a toast and opens the write-settings page under request code 2, whose result
	 * onActivityResult only reports with a toast.
	 */
	public final void requestWriteSettings() {
		if (!Settings.System.canWrite(this)) {
			String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
			Toast.makeText(this, "Please enable this permission for " + appName, Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, 2);
		}
	}

	public final void savePreferences() {
		try {
			// commit writes synchronously, so the flag is stored before onPause or onDestroy go
			// on.
			prefsEditor.putBoolean("isNever", neverAskAgain);
			prefsEditor.commit();
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Makes a new ad object on every call, replacing any earlier one. The extra parameter is set
	 * before loadAd so it applies to this load.
	 */
	public final void loadInterstitialAd() {
		interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.applovin_interstitial_unit));
		interstitialAd.setExtraParameter("disable_in_app_experience_ads", "true");
		interstitialAd.setListener(new InsetsListener(9));
		interstitialAd.loadAd();
	}

	/**
	 * Pauses only players that are playing. The isMainPlaying and isChantPlaying flags are left
	 * alone so resumePlayers knows what to restart.
	 */
	public final void pauseAllPlayers() {
		MediaPlayer player = mainPlayer;
		if (player != null && player.isPlaying()) {
			player.pause();
		}
		player = chantPlayer;
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	/**
	 * trackIndex must be between 0 and 21. An out-of-range index throws at the resource lookup,
	 * which sits outside the try. mainPlayer must not be null, and a NullPointerException is not
	 * among the caught types.
	 */
	public final void prepareTrack(int trackIndex) {
		Handler handler = uiHandler;
		AssetFileDescriptor assetFileDescriptor;
		// Open raw resource as AssetFileDescriptor
		assetFileDescriptor = getResources().openRawResourceFd(trackRawIds[trackIndex]);
		try {
			// Pending seek updates are removed first so the old track's position is not drawn
			// while the new one loads.
			handler.removeCallbacks(seekUpdateTask);
			handler.removeCallbacksAndMessages(0);
			// reset returns the player to its idle state, which setDataSource requires. The asset
			// descriptor supplies offset and length because raw resources are stored inside the
			// package file.
			mainPlayer.reset();
			mainPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getDeclaredLength());
			assetFileDescriptor.close();
			// prepareAsync returns at once; the PreparedListener is what reacts once preparation
			// finishes.
			mainPlayer.prepareAsync();
			mainPlayer.setOnPreparedListener(new PreparedListener(this));
		} catch (IllegalArgumentException | IllegalStateException | IOException ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	/**
	 * Saves the current track for the contact, ringtone, alarm and notification jobs: its leading
	 * part (the whole of it with wholeTrack) as <title>.mp3 in the app's folder for the kind, then a
	 * media entry marked with the kind's column, holding that content. Returns the entry, or null
	 * when none was made.
	 */
	public final Uri saveTrack(boolean wholeTrack, String folder, String kind) throws IOException {
		ContentResolver resolver;
		Uri ringtoneUri = null;
		int rawResourceId = trackRawIds[currentTrack];
		InputStream inputStream = getBaseContext().getResources().openRawResource(rawResourceId);
		// Read only the leading part of the raw file; a failed read or write throws to the caller
		byte[] data = new byte[inputStream.available() / (wholeTrack ? 1 : trackDurations[currentTrack])];
		inputStream.read(data);
		inputStream.close();
		//
		String outputFileName = trackTitles[currentTrack] + ".mp3";
		// The file name is the track title plus .mp3 in the app's folder for the kind, so saving
		// the same track again as the same kind overwrites the same file.
		File outputDirectory = new File(getExternalFilesDir(folder), outputFileName);
		String outputPath = outputDirectory.getPath();
		//
		if (!outputDirectory.exists()) {
			outputDirectory.createNewFile();
		}
		//
		try (FileOutputStream fileOutputStream = new FileOutputStream(outputPath)) {
			fileOutputStream.write(data);
			fileOutputStream.flush();
		}
		//
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(outputPath)));
		File outputFile = new File(outputPath);
		resolver = getApplicationContext().getContentResolver();
		//
		ContentValues values = new ContentValues();
		// From Q on, the entry is placed through RELATIVE_PATH and gets its bytes copied in below.
		// Before Q, the DATA column points at the file just written. Either way the kind column is
		// set to true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
			values.put(kind, true);
		} else {
			values.put(MediaStore.MediaColumns.DATA, outputFile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, outputFileName);
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(kind, true);
		}
		// Before Q, any existing entry for the same path is deleted before the insert, so saving
		// again does not add a duplicate. On Q exactly, earlier entries whose title equals the
		// track title are deleted. Above Q, nothing is deleted first.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			Uri oldUri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
			if (oldUri != null) {
				resolver.delete(oldUri, MediaStore.MediaColumns.DATA + "=\"" + outputFile.getAbsolutePath() + "\"", null);
			}
			Uri newUri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
			if (newUri != null) {
				ringtoneUri = resolver.insert(newUri, values);
			}
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
			resolver.delete(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), MediaStore.MediaColumns.TITLE + " = \"" + trackTitles[currentTrack] + "\"", null);
			ringtoneUri = resolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
		} else {
			ringtoneUri = resolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
		}
		// On scoped storage the file content is copied into the new media entry
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ringtoneUri != null) {
			try (OutputStream outputStream = resolver.openOutputStream(ringtoneUri)) {
				// The whole saved file is read into one buffer sized to the file's length and
				// written to the media entry in a single write.
				byte[] buffer = new byte[(int) outputFile.length()];
				try {
					BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(outputFile));
					bufferedInputStream.read(buffer, 0, buffer.length);
					bufferedInputStream.close();
					outputStream.write(buffer);
					outputStream.close();
					outputStream.flush();
				} catch (IOException e) {
					Log.e("MPA", String.valueOf(e));
					throw e;
				}
			} catch (Exception e) {
				// A failed copy takes its empty entry with it and throws to the caller.
				resolver.delete(ringtoneUri, null, null);
				throw e;
			}
		}
		return ringtoneUri;
	}

	/** Saves the current track as ringtone and assigns it to the picked contact */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		//
		ContentResolver resolver;
		Uri ringtoneUri = null;
		try {
			// Request code 2 is the write-settings page from requestWriteSettings. The user is
			// only told to tap again; no save happens on this path.
			if (requestCode == 2) {
				boolean canWrite = Settings.System.canWrite(this);
				if (canWrite) {
					Toast.makeText(this, "System settings changed, Please click again for use it!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "Please enable system settings for use it!", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			// Only a successful contact pick, request code 3, goes on to save and assign a
			// ringtone.
			if (requestCode != 3 || resultCode != RESULT_OK) {
				return;
			}
			resolver = getApplicationContext().getContentResolver();
			// The ringtone file is the leading part of the track, not the whole track. Any failure
			// while saving logs and returns before the contact is changed or the dialog closed.
			ringtoneUri = saveTrack(false, Environment.DIRECTORY_RINGTONES, MediaStore.Audio.Media.IS_RINGTONE);
		} catch (NullPointerException ex) {
			Log.e("MPA", String.valueOf(ex));
			return;
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
			return;
		}
		//
		try {
			// The picked contact URI supplies both the raw contact id, from its last path segment,
			// and the row queried for the contact's id and display name.
			String lastPathSegment = null;
			Uri contactData = imageReturnedIntent.getData();
			if (contactData != null) {
				lastPathSegment = contactData.getLastPathSegment();
			}
			String[] PROJECTION = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER};
			Cursor cursor = null;
			if (contactData != null) {
				cursor = resolver.query(contactData, PROJECTION, null, null, null);
			}
			if (cursor != null) {
				cursor.moveToFirst();
			}
			String id = null;
			String Name;
			if (cursor != null) {
				int idColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
				id = cursor.getString(idColumnIndex);
			}
			int nameColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
			Name = cursor.getString(nameColumnIndex);
			// The update goes to the contact URI rebuilt from the queried id. The custom ringtone
			// is set only when saveTrack returned an entry.
			contactData = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
			cursor.close();
			//
			ContentValues values = new ContentValues();
			values.put(ContactsContract.RawContacts.Data.RAW_CONTACT_ID, lastPathSegment);
			if (ringtoneUri != null) {
				values.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, ringtoneUri.toString());
			}
			resolver.update(contactData, values, null, null);
			//
			Toast.makeText(this, "Ringtone assigned to: " + Name, Toast.LENGTH_LONG).show();
			// After a successful assignment, the dialog is closed, the idle check rescheduled, and
			// the banner and any flagged players resumed. On an exception these steps are skipped
			// and the error is logged.
			ringtoneDialog.dismiss();
			scheduleIdleCheck();
			//
			if (bannerAd != null) {
				bannerAd.resume();
			}
			resumePlayers();
		} catch (NullPointerException ex) {
			Log.e("MPA", String.valueOf(ex));
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	@Override
	public final void onBackPressed() {
		// Newer versions handle back through the registered back callback
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			if (bannerAd != null) {
				bannerAd.pause();
			}
			// The flag is saved before teardown so it survives this instance.
			savePreferences();
			// Stop all players and handlers
			stopAllPlayers();
			cancelIdleCheck();
			segmentCount = 1;
			// The repeat fields are static, so without this the next instance would inherit the
			// repeat state. segmentCount goes back to 1, meaning sequential play.
			resetPlaybackState();
			//
			uiHandler.removeCallbacks(seekUpdateTask);
			uiHandler.removeCallbacksAndMessages(0);
			//
			introHandler.removeCallbacks(introTask);
			introHandler.removeCallbacksAndMessages(0);
			//
			hideHandler.removeCallbacks(hideTask);
			hideHandler.removeCallbacksAndMessages(0);
			//
			try {
				if (telephonyManager != null) {
					unregisterReceiver(phoneStateListener);
				}
			} catch (Exception ex) {
				Log.e("MPA", String.valueOf(ex));
			}
			// The platform finishes the activity first. On UPSIDE_DOWN_CAKE exactly, the helper
			// applies the close transition; on older versions the slide animations are used.
			super.onBackPressed();
			//
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				WindowHelper.applyCloseTransition(this);
			} else {
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}
	}

	/**
	 * The media completion callback
	 */
	@Override
	public final void onCompletion(MediaPlayer player) {
		try {
			// A segmentCount of 1 means no repeat: playback moves to the next track instead,
			// wrapping from the last index back to 0.
			if (segmentCount != 1) {
				// Play the same track again until the repeat count is reached
				if (currentSegment < segmentCount) {
					// Each repeat moves the offset one segment further. With segmentLength 60000
					// and segmentCount 3, the first completion sets segmentOffset to 60000 and
					// currentSegment to 2, and the second sets 120000 and 3. The third completion
					// falls through to the stop branch, so there are segmentCount playthroughs
					// before stopping.
					segmentOffset = segmentLength * currentSegment;
					currentSegment++;
					prepareTrack(currentTrack);
					return;
				}
				// Reached on the last planned playthrough: the play button reverts, the repeat
				// state is cleared, seek updates stop, and the bar and both time labels are set to
				// zero.
				playlistFinished = true;
				playButton.setBackgroundResource(R.drawable.btn_play);
				isMainPlaying = false;
				resetPlaybackState();
				//
				uiHandler.removeCallbacks(seekUpdateTask);
				uiHandler.removeCallbacksAndMessages(0);
				//
				seekBar.setProgress(0);
				totalTimeText.setText(getResources().getString(R.string.zero_time));
				elapsedTimeText.setText(getResources().getString(R.string.zero_time));
			} else {
				// trackCount is the last valid index, 21. From currentTrack 20, track 21 is
				// prepared; from 21, playback wraps to index 0. The next track is prepared before
				// currentTrack changes, and the art follows the new index.
				int trackCount = trackRawIds.length - 1;
				if (currentTrack < trackCount) {
					prepareTrack(currentTrack + 1);
					currentTrack++;
					artImage.setBackgroundResource(artResIds[currentTrack]);
				} else {
					prepareTrack(0);
					currentTrack = 0;
					artImage.setBackgroundResource(artResIds[0]);
				}
			}
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		try {
			// The theme must be set before super.onCreate and setContentView to take effect for
			// the inflated views.
			if (Build.VERSION.SDK_INT >= 36) {
				setTheme(R.style.Theme_e_from_google);
			}
			super.onCreate(savedInstanceState);
			// Replaces the process-wide default handler, so uncaught exceptions on any thread go
			// to the CrashReporter built with this activity.
			Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
			setContentView(R.layout.activity_player);
			// From API 36 the window draws behind the system bars, and an insets listener on the
			// root view handles the spacing.
			if (Build.VERSION.SDK_INT >= 36) {
				StatusBarHelper.setDecorFits(getWindow(), false);
				View rootLayout = findViewById(R.id.playerRoot);
				rootLayout.requestLayout();
				ViewCompatUtils.setInsetsListener(rootLayout, new InsetsListener(8));
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				WindowHelper.applyOpenTransition(this);
			}
			adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, MyApp.adExtras)
					.build();
			adContainer = findViewById(R.id.playerAdContainer);
			bannerAd = new AdView(this);
			bannerAd.setAdUnitId(getString(R.string.player_banner_unit));
			adContainer.removeAllViews();
			adContainer.addView(bannerAd);
			//
			boolean isConnected = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
					isConnected = true;
				}
			}
			if (isConnected) {
				adContainer.setBackgroundResource(R.drawable.ad_background);
				Display displays = getWindowManager().getDefaultDisplay();
				DisplayMetrics displayMetrics = new DisplayMetrics();
				displays.getMetrics(displayMetrics);
				AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
				bannerAd.setAdSize(adSize);
				bannerAd.loadAd(adRequest);
				//
				if (!MA.interstitialShown)
					loadInterstitialAd();
			} else {
				adContainer.setBackgroundResource(R.drawable.ad_background);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				permissionsToRequest = new String[]{Manifest.permission.WRITE_CONTACTS,
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.READ_MEDIA_AUDIO
				};
			} else {
				permissionsToRequest = new String[]{Manifest.permission.WRITE_CONTACTS,
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE
				};
			}
			// prefs is private to this activity, and prefsEditor is the editor that
			// savePreferences commits.
			playerHelper = new AdSessionHelper(this);
			//
			prefs = getPreferences(Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			//
			playButton = findViewById(R.id.playButton);
			shareButton = findViewById(R.id.lampButton2);
			aartiButton = findViewById(R.id.aartiButton);
			chantButton = findViewById(R.id.chantButton);
			bottomLayout = findViewById(R.id.repeatLayout);
			repeatCountText = findViewById(R.id.repeatCountText);
			stopButton = findViewById(R.id.stopButton);
			prevButton = findViewById(R.id.prevButton);
			nextButton = findViewById(R.id.nextButton);
			ringtoneButton = findViewById(R.id.ringtoneButton);
			centerLayout = findViewById(R.id.playerCenterLayout);
			rightLayout = findViewById(R.id.idleLayout);
			seekBar = findViewById(R.id.playerSeekBar);
			songTitleText = findViewById(R.id.songTitle);
			elapsedTimeText = findViewById(R.id.elapsedTime);
			totalTimeText = findViewById(R.id.totalTime);
			loopText = findViewById(R.id.idleIntervalText);
			//
			Resources resources = getResources();
			topLayout = findViewById(R.id.playerTopLayout);
			animatedButton = findViewById(R.id.flowersButton);
			// Both scale values come from the same dimension, so they are always equal.
			scaleX = resources.getDimension(R.dimen.slide_offset);
			scaleY = resources.getDimension(R.dimen.slide_offset);
			//
			conchButton = findViewById(R.id.conchButton);
			leftBellButton = findViewById(R.id.bellLeftButton);
			rightBellButton = findViewById(R.id.bellRightButton);
			animImage = findViewById(R.id.chantOverlay);
			listLayout = findViewById(R.id.aartiThali);
			favButton = findViewById(R.id.lampButton3);
			listButton = findViewById(R.id.lampButton1);
			artImage = findViewById(R.id.songArt);
			// Apply the first track art from the array
			artImage.setBackgroundResource(artResIds[0]);
			// Bind the track button object to view
			bindButtons();
			//
			startupSound = MediaPlayer.create(this, R.raw.conch);
			clickSoundA = MediaPlayer.create(this, R.raw.bell);
			clickSoundB = MediaPlayer.create(this, R.raw.bell);
			chantPlayer = MediaPlayer.create(this, R.raw.chant_loop);
			//
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("android.intent.action.PHONE_STATE");
				registerReceiver(phoneStateListener, intentFilter);
			}
			if (hasMissingPermissions(this, MPA.phoneStatePermissions)) {
				PermissionHelper.requestPermissions(MPA.this,
						MPA.phoneStatePermissions, 4);
			}
			try {
				// PlayerTask code 3 runs once, two seconds after creation.
				new Handler().postDelayed(new PlayerTask(this, 3), 2000L);
			} catch (Exception ex) {
				Log.e("MPA", String.valueOf(ex));
			}
			fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			// The starting index comes from a static field of MA. It must be between 0 and 21, or
			// the array lookups below throw and the rest of onCreate is skipped.
			currentTrack = MA.sessionCount;
			// Initialize the main player object
			mainPlayer = new MediaPlayer();
			seekTask = new InsetsListener(11);
			seekBar.setOnSeekBarChangeListener(this);
			mainPlayer.setOnCompletionListener(this);
			fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
			scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out);
			//
			prepareTrack(currentTrack);
			artImage.setBackgroundResource(artResIds[currentTrack]);
			artColorOrder = currentTrack;
			//
			if (!introShown) {
				bottomLayout.setVisibility(RelativeLayout.VISIBLE);
				stopButton.setVisibility(RelativeLayout.VISIBLE);
				//
				bottomLayout.startAnimation(fadeOutAnimation);
				stopButton.startAnimation(fadeOutAnimation);
				introShown = true;
			}
			// Each PlayerClickListener code selects the action for its view; the bells and conch
			// use 17, 22 and 23, and the transport controls use 0 to 5.
			ringtoneButton.setOnClickListener(new PlayerClickListener(MPA.this, 11));
			buttonPulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
			leftBellButton.setOnClickListener(new PlayerClickListener(MPA.this, 17));
			secondPulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
			rightBellButton.setOnClickListener(new PlayerClickListener(MPA.this, 22));
			slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
			conchButton.setOnClickListener(new PlayerClickListener(MPA.this, 23));
			rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
			spinAnimation = AnimationUtils.loadAnimation(this, R.anim.spin);
			animatedButton.setOnClickListener(new ChantClickListener(MPA.this));
			animatedButton.setOnLongClickListener(new ChantLongClickListener(MPA.this));
			aartiButton.setOnClickListener(new ToggleAnimationClickListener(MPA.this));
			chantButton.setOnClickListener(new PlayerClickListener(MPA.this, 24));
			chantPlayer.setOnCompletionListener(new MediaCompletionListener(MPA.this));
			prevButton.setOnClickListener(new PlayerClickListener(MPA.this, 0));
			playButton.setOnClickListener(new PlayerClickListener(MPA.this, 1));
			nextButton.setOnClickListener(new PlayerClickListener(MPA.this, 2));
			bottomLayout.setOnClickListener(new PlayerClickListener(MPA.this, 3));
			stopButton.setOnClickListener(new PlayerClickListener(MPA.this, 4));
			rightLayout.setOnClickListener(new PlayerClickListener(MPA.this, 5));
			//
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				BackCallbackHelper.registerBackCallbackWithActivity(MPA.this.getOnBackInvokedDispatcher(), new BackInvokeCallback(MPA.this, 1));
			}
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
	}

	@Override
	public final void onDestroy() {
		// Teardown mirrors onBackPressed: save the flag, stop the players, cancel the idle check,
		// reset the static repeat state, clear the handlers and unregister the receiver.
		savePreferences();
		//
		stopAllPlayers();
		// The startup, click and chant players go with the screen.
		for (MediaPlayer player : new MediaPlayer[] {startupSound, clickSoundA, clickSoundB, chantPlayer}) {
			if (player != null) {
				player.release();
			}
		}
		cancelIdleCheck();
		segmentCount = 1;
		resetPlaybackState();
		//
		uiHandler.removeCallbacks(seekUpdateTask);
		uiHandler.removeCallbacksAndMessages(0);
		//
		introHandler.removeCallbacks(introTask);
		introHandler.removeCallbacksAndMessages(0);
		//
		hideHandler.removeCallbacks(hideTask);
		hideHandler.removeCallbacksAndMessages(0);
		//
		try {
			if (telephonyManager != null) {
				unregisterReceiver(phoneStateListener);
			}
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		// The banner is destroyed before AdSessionHelper.update and super.onDestroy.
		AdSessionHelper.update();
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		// Cancels the idle check and the intro and hide tasks that onResume posts again. The
		// players keep playing, and only the banner and the helper are paused.
		savePreferences();
		cancelIdleCheck();
		//
		introHandler.removeCallbacks(introTask);
		introHandler.removeCallbacksAndMessages(0);
		//
		hideHandler.removeCallbacks(hideTask);
		hideHandler.removeCallbacksAndMessages(0);
		//
		if (bannerAd != null) {
			bannerAd.pause();
		}
		playerHelper.pause();
		super.onPause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//
		if (requestCode == 1) {
			boolean isPermissionGranted = false;
			boolean allGranted = true;
			// Iterate through each permission result
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					// If permission is denied, check if it should show rationale
					if (!shouldShowRequestPermissionRationale(permissions[i])) {
						allGranted = false;
						isPermissionGranted = true;
					} else {
						// Show toast message
						Toast.makeText(this, "Permission denied, Please accept all permission for use it!", Toast.LENGTH_LONG).show();
						allGranted = false;
					}
				}
			}
			if (isPermissionGranted) {
				try {
					if (Build.VERSION.SDK_INT >= 36) {
						rationaleDialog = new Dialog(this, R.style.dialog_theme);
					} else {
						rationaleDialog = new Dialog(this, R.style.Theme_Transparent);
					}
					rationaleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					rationaleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					rationaleDialog.setContentView(R.layout.dialog_rationale);
					rationaleDialog.setTitle("");
					rationaleDialog.setCanceledOnTouchOutside(true);
					rationaleDialog.setCancelable(true);
					rationaleDialog.getWindow().getAttributes().windowAnimations = R.style.Fade;
					rationaleDialog.show();
					//
					rationaleDialog.findViewById(R.id.dialogCloseButton).setOnClickListener(new PlayerClickListener(MPA.this, 16));
					rationaleDialog.findViewById(R.id.openSettingsButton).setOnClickListener(new PlayerClickListener(MPA.this, 18));
				} catch (NullPointerException ex) {
					Log.e("MPA", String.valueOf(ex));
				}
			}
			// allGranted stays true only when no result was a denial, including an empty result
			// array. It then leads on to the write-settings check.
			if (allGranted) {
				// Call method to request write settings permission
				requestWriteSettings();
			}
		} else if (requestCode == 4 && grantResults.length > 0) {
			// Request 4 is the phone-state request made in onCreate; an interrupted one comes back empty.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// On a grant, the "RanBefore" flag makes the permission note appear only the first
				// time.
				SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
				boolean ranOnce = preferences.getBoolean("RanBefore", false);
				if (!ranOnce) {
					// First time, set flag
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("RanBefore", true);
					editor.apply();
				}
				if (!ranOnce) {
					showPermissionDialog();
				}
			}
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				// No rationale after a denial means the system will not ask again. The never-ask
				// dialog then appears only while neverAskAgain is set, with close (19), never-ask
				// (20) and settings (21) buttons.
				if (!shouldShowRequestPermissionRationale(permissions[0])) {
					if (neverAskAgain) {
						//
						try {
							if (Build.VERSION.SDK_INT >= 36) {
								rationaleDialog = new Dialog(this, R.style.dialog_theme);
							} else {
								rationaleDialog = new Dialog(this, R.style.Theme_Transparent);
							}
							rationaleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							rationaleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							rationaleDialog.setContentView(R.layout.dialog_never_ask);
							rationaleDialog.setTitle("");
							rationaleDialog.setCanceledOnTouchOutside(true);
							rationaleDialog.setCancelable(true);
							rationaleDialog.getWindow().getAttributes().windowAnimations = R.style.Fade;
							rationaleDialog.show();
							rationaleDialog.findViewById(R.id.dialogCloseButton).setOnClickListener(new PlayerClickListener(MPA.this, 19));
							rationaleDialog.findViewById(R.id.neverAskButton).setOnClickListener(new PlayerClickListener(MPA.this, 20));
							rationaleDialog.findViewById(R.id.openSettingsButton).setOnClickListener(new PlayerClickListener(MPA.this, 21));
						} catch (NullPointerException ex) {
							Log.e("MPA", String.valueOf(ex));
						}
					}
				} else {
					// Show toast message
					Toast.makeText(this, "Please allow permission if you want to pause music during phone call!", Toast.LENGTH_LONG).show();
					SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
					boolean ranOnce = preferences.getBoolean("RanBefore", false);
					if (!ranOnce) {
						// First time, set flag
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("RanBefore", true);
						editor.apply();
					}
					if (!ranOnce) {
						showPermissionDialog();
					}
				}
			}
		}
	}

	/**
	 * Activity state callbacks
	 */
	@Override
	public final void onResume() {
		super.onResume();
		//
		if (bannerAd != null) {
			bannerAd.resume();
		}
		//
		try {
			// The stored flag is read back on every resume, defaulting to true when it has never
			// been saved.
			neverAskAgain = prefs.getBoolean("isNever", true);
		} catch (Exception ex) {
			Log.e("MPA", String.valueOf(ex));
		}
		//
		scheduleIdleCheck();
		//
		AdSessionHelper.update();
		//
		introHandler.postDelayed(introTask, 100L);
		hideHandler.postDelayed(hideTask, 100L);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Stops position updates while the user drags, so the task does not move the thumb under
		// the finger.
		uiHandler.removeCallbacks(seekUpdateTask);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		uiHandler.removeCallbacks(seekUpdateTask);
		int totalDuration = mainPlayer.getDuration();
		int progress = seekBar.getProgress();
		// Convert the percentage into whole seconds of the track
		int position = (int) (progress / 100.0 * (totalDuration / 1000)) * 1000;
		mainPlayer.seekTo(position);
		// Position updates restart 100 ms after the seek.
		uiHandler.postDelayed(seekUpdateTask, 100L);
	}

	public final void stopAllPlayers() {
		// Stops the click, startup and main players only if they are playing. The chant player
		// follows further down.
		MediaPlayer player = clickSoundA;
		if (player != null && player.isPlaying()) {
			player.stop();
		}
		player = clickSoundB;
		if (player != null && player.isPlaying()) {
			player.stop();
		}
		player = startupSound;
		if (player != null && player.isPlaying()) {
			player.stop();
		}
		player = mainPlayer;
		// Main player is released after stopping
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
				isMainPlaying = false;
				playButton.setBackgroundResource(R.drawable.btn_play);
			}
			// The main player is released even when idle. After this mainPlayer is null, and in
			// the shown code only onCreate creates a new one.
			player.release();
			mainPlayer = null;
		}
		// Clear animations and hide view
		animImage.clearAnimation();
		animImage.setVisibility(View.INVISIBLE);
		// The chant player is only stopped here; onDestroy releases it.
		player = chantPlayer;
		if (player != null && player.isPlaying()) {
			player.stop();
		}
		chantButton.setBackgroundResource(R.drawable.chant_off);
		isChantPlaying = false;
	}

	/**
	 * Posts a single delayed run. Calling it twice without cancelIdleCheck queues two runs.
	 */
	public final void scheduleIdleCheck() {
		progressHandler.postDelayed(progressTask, progressIntervalMs);
	}

	/**
	 * Restarts only the players whose flags are still set. This pairs with pauseAllPlayers, which
	 * pauses without clearing the flags.
	 */
	public final void resumePlayers() {
		// Check if we were playing the main player
		if (isMainPlaying && mainPlayer != null) {
			mainPlayer.start();
		}
		// Check if we were playing the chant player
		if (isChantPlaying && chantPlayer != null) {
			chantPlayer.start();
		}
	}

	/**
	 * Removes pending runs of progressTask from the progress handler, which is how onPause,
	 * onBackPressed, onDestroy and showAdOrFallback stop the idle check.
	 */
	public final void cancelIdleCheck() {
		progressHandler.removeCallbacks(progressTask);
		progressHandler.removeCallbacksAndMessages(0);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Private bridge that lets performBackPressed reach the platform's back handling past this
	 * class's override.
	 */
	private void callSuperBackPressed() {
		super.onBackPressed();
	}
}
