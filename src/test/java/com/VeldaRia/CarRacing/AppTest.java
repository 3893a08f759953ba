/*
 * Robolectric tests check the app's packaged resources against its generated R class, its
 * manifest-declared application info and theme flags, and the ad view's styleable attributes. All
 * three tests read the shared application and Resources fields.
 */
package com.VeldaRia.CarRacing;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	@Test
	public void everyIdNamesItsResource() throws Exception {
		// R.styleable is skipped because its fields include int arrays and index constants rather
		// than resource ids.
		for (Class<?> type : R.class.getClasses()) {
			if (type == R.styleable.class) continue;
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				// Dots in resource names become underscores in R field names, so a style named
				// Theme.IAPTheme must match the field Theme_IAPTheme.
				assertEquals(type.getSimpleName() + "/" + f.getName(),
						res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
			}
		}
	}

	@Test
	public void appStartsWithItsManifest() throws Exception {
		PackageManager pm = app.getPackageManager();
		ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals("CarRacing", info.loadLabel(pm).toString());
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertEquals(R.style.UnityThemeSelector, info.theme);
		assertEquals(res.getInteger(R.integer.google_play_services_version),
				info.metaData.getInt("com.google.android.gms.version"));
		// Because themeSets defaults to false, these asserts pass only if the theme really sets
		// the flag.
		assertTrue(themeSets(info.theme, android.R.attr.windowFullscreen));
		assertTrue(themeSets(info.theme, android.R.attr.windowNoTitle));
		assertTrue(themeSets(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
	}

	@Test
	public void adViewReadsItsAttributes() {
		TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
		assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
		assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
		// adSizes was never added to the attribute set, so it reads back as null.
		assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
	}

	private boolean themeSets(int style, int attr) {
		// A new theme per call keeps styles applied by earlier checks from affecting the result.
		Resources.Theme theme = res.newTheme();
		theme.applyStyle(style, true);
		return theme.obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
	}
}
