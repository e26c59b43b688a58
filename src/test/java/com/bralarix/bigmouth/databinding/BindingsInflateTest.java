/*
 * Inflates every class whose source file sits in the databinding folder, then checks theme colours
 * on the main fragment's layout. The first test calls each class's static inflate(LayoutInflater,
 * ViewGroup, boolean) by reflection and gathers the failures, so all broken layouts are reported
 * in one run. The second resolves fourteen colour attributes under five themes and compares them
 * across themes. Both inflate through inflater().
 */
package com.bralarix.bigmouth.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.BookCo;
import com.bralarix.bigmouth.utils.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every binding class inflates its layout (ids and view types match), and the layouts take each theme's colours. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /** A themed context on a running activity, as screens inflate: a <fragment> tag needs its host. */
    private static LayoutInflater inflater(int theme) {
        // Each call builds a new activity, and the wrapper applies the given theme on top of it.
        return LayoutInflater.from(new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(), theme));
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The path is relative, so it resolves against the working directory; listFiles gives null
        // if the folder is not there.
        File[] sources = new File("src/main/java/com/bralarix/bigmouth/databinding").listFiles();
        // Stops a wrong directory or an empty folder from passing with nothing inflated.
        assertTrue(sources != null && sources.length > 100);
        LayoutInflater inflater = inflater(R.style.Theme_Bigmouth);
        BookCo book = new BookCo(); // activity_main_web's home tab needs the book MainWebActivity ensures first
        book.setBookId("1");
        BigmouthApplication.getInstance().setCurrBookCo(book);
        List<String> failed = new ArrayList<>();
        for (File source : sources) {
            // FragmentMainBinding.java gives the class FragmentMainBinding in this package.
            String name = source.getName().replace(".java", "");
            // Only exceptions thrown inside inflate are gathered; a missing class or inflate
            // method fails the test at once.
            try {
                Class.forName(getClass().getPackage().getName() + "." + name)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void screenTakesTheColoursOfEachTheme() {
        int[] attrs = {R.attr.colorTextPrimary, R.attr.colorTextSecondary, R.attr.colorTextDisabled, R.attr.colorBackgroundSecondary,
                R.attr.colorDivider, R.attr.colorAccentCustom, R.attr.colorPrimary, R.attr.colorSecondary, R.attr.colorSuccess,
                R.attr.colorWarning, R.attr.colorFamily1, R.attr.colorFamily2, R.attr.colorFamily3, R.attr.colorFamily4};
        // Index 0 is the base theme, 1 light and 2 dark. Below, base and light must match in every
        // attribute, dark must differ in each, and paper and pink must differ in primary text.
        int[] themes = {R.style.Theme_Bigmouth, R.style.Theme_Bigmouth_Light, R.style.Theme_Bigmouth_Dark,
                R.style.Theme_Bigmouth_Paper, R.style.Theme_Bigmouth_Pink};
        int[][] colours = new int[themes.length][attrs.length];
        for (int t = 0; t < themes.length; t++) {
            FragmentMainBinding binding = FragmentMainBinding.inflate(inflater(themes[t]), new FrameLayout(RuntimeEnvironment.getApplication()), false);
            for (int a = 0; a < attrs.length; a++) {
                colours[t][a] = ThemeUtils.getThemeAttrColor(binding.getRoot().getContext(), attrs[a]);
                assertNotEquals("theme " + t + " attr " + a, 0, colours[t][a]);
            }
            // tvDays must follow each theme's colorTextPrimary, index 0, so its colour comes from
            // the theme.
            assertEquals(colours[t][0], binding.tvDays.getCurrentTextColor());
        }
        for (int a = 0; a < attrs.length; a++) {
            assertEquals(colours[0][a], colours[1][a]);
            assertNotEquals("attr " + a, colours[1][a], colours[2][a]);
        }
        assertNotEquals(colours[1][0], colours[3][0]);
        assertNotEquals(colours[1][0], colours[4][0]);
    }
}
