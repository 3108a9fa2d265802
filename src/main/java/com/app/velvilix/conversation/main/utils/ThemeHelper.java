/*
 * Picks a theme style resource for a context from three inputs: the activity type, the
 * theme_font_size string resource and the night-mode flag. Splash, lock and profile-dialog
 * activities get fixed themes whatever the font size or night mode. Six main-screen activity types
 * use the primary family, and every other context uses the Secondary family. In both families,
 * "medium" and "large" select sized variants, any other string selects the base style, and night
 * mode switches to the Dark, Dark_Medium or Dark_Large style, which the two families share.
 */
package com.app.velvilix.conversation.main.utils;

import android.content.Context;
import android.content.res.Resources;

import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity;
import com.app.velvilix.ui.chat.activity.ChatActivity;
import com.app.velvilix.ui.indepedent.activity.IndependentActivity;
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity;
import com.app.velvilix.ui.main.activity.MainActivity;
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity;
import com.app.velvilix.ui.search.VelvilixSearchActivity;
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity;
import com.app.velvilix.ui.splash.SplashActivity;

import app.call.bridge.ThemeUtils;
import com.app.velvilix.R;

public class ThemeHelper {
	public static int find(Context context) {
		Resources resources = context.getResources();
		boolean nightMode = ThemeUtils.isNightModeEnabled(context);
		String fontSize = resources.getString(R.string.theme_font_size);
		// Breaking out of this labelled block jumps to the night-mode fallback below. The break
		// happens only for a main-screen activity in night mode whose font size is neither
		// "medium" nor "large".
		nightDefault: {
			if (context instanceof SplashActivity) {
				return R.style.Theme_Velvilix_Splash;
			}

			if (context instanceof MainLockActivity) {
				return R.style.Theme_Velvilix_Lock;
			}

			if (context instanceof ProfileDialogActivity) {
				return R.style.Theme_Velvilix_ProfileDialog;
			}

			// Contexts that match none of the six main-screen types, including non-activity
			// contexts, take the Secondary branch.
			if (!(context instanceof MainActivity) && !(context instanceof BaseSettingsActivity) && !(context instanceof IndependentActivity) && !(context instanceof ChatActivity) && !(context instanceof NewContactDetailsActivity) && !(context instanceof VelvilixSearchActivity)) {
				byte sizeIndex = -1;
				// The hash switch plus equals check maps "medium" to 0 and "large" to 1. Any other
				// string stays at -1, even when its hash collides with one of the cases.
				switch(fontSize.hashCode()) {
				case -1078030475:
					if (fontSize.equals("medium")) {
						sizeIndex = 0;
					}
					break;
				case 102742843:
					if (fontSize.equals("large")) {
						sizeIndex = 1;
					}
				}

				if (sizeIndex != 0) {
					if (sizeIndex != 1) {
						if (nightMode) {
							return R.style.Theme_Velvilix_Dark;
						}

						return R.style.Theme_Velvilix_Secondary;
					}

					if (nightMode) {
						return R.style.Theme_Velvilix_Dark_Large;
					}

					return R.style.Theme_Velvilix_Secondary_Large;
				}

				if (nightMode) {
					return R.style.Theme_Velvilix_Dark_Medium;
				}

				return R.style.Theme_Velvilix_Secondary_Medium;
			}

			byte mainSizeIndex = -1;
			int fontSizeHash = fontSize.hashCode();
			if (fontSizeHash != -1078030475) {
				if (fontSizeHash == 102742843 && fontSize.equals("large")) {
					mainSizeIndex = 1;
				}
			} else if (fontSize.equals("medium")) {
				mainSizeIndex = 0;
			}

			if (mainSizeIndex != 0 && mainSizeIndex != 1) {
				if (nightMode) {
					break nightDefault;
				}

				return R.style.Theme_Velvilix;
			}

			if (mainSizeIndex == 0) {
				if (nightMode) {
					return R.style.Theme_Velvilix_Dark_Medium;
				}

				return R.style.Theme_Velvilix_Medium;
			} else {
				if (nightMode) {
					return R.style.Theme_Velvilix_Dark_Large;
				}

				return R.style.Theme_Velvilix_Large;
			}
		}

		// This code is reached only through the break above, so fontSize here is neither "medium"
		// nor "large", and the result is Theme_Velvilix_Dark.
		byte nightSizeIndex = -1;
		switch(fontSize.hashCode()) {
		case -1078030475:
			if (fontSize.equals("medium")) {
				nightSizeIndex = 0;
			}
			break;
		case 102742843:
			if (fontSize.equals("large")) {
				nightSizeIndex = 1;
			}
		}

		if (nightSizeIndex != 0) {
			if (nightSizeIndex != 1) {
				return R.style.Theme_Velvilix_Dark;
			}

			return R.style.Theme_Velvilix_Dark_Large;
		}

		return R.style.Theme_Velvilix_Dark_Medium;
	}
}
