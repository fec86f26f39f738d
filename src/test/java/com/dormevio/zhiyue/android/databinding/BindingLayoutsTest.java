/*
 * Scans this test class's own package directory on the classpath for class files ending in
 * "Binding", loads each one, and for every class that implements ViewBinding calls its static
 * inflate through reflection, using a themed inflater and a throwaway FrameLayout parent. After
 * inflating, it checks the root and every public instance field of the binding for null. A field
 * whose view is missing from the layout therefore fails the test with the binding and field named.
 * The helper prefers the three-argument inflate and falls back to the two-argument form.
 */
package com.dormevio.zhiyue.android.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import cn.dorvavia.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates every view binding in the build through its own inflate and checks that each bound view is there. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingInflatesItsLayoutWithAllItsViews() throws Exception {
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        List<String> names = new ArrayList<>();
        // getResources can return more than one directory for the same package, and each is
        // scanned. new File(dir.toURI()) assumes each one is a plain directory on disk.
        for (URL dir : Collections.list(BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
            for (File f : new File(dir.toURI()).listFiles()) {
                String n = f.getName();
                if (n.endsWith("Binding.class")) {
                    // Only the ".class" suffix is cut, so "ActivityMainBinding.class" becomes
                    // "ActivityMainBinding", ready for Class.forName below.
                    names.add(n.substring(0, n.length() - ".class".length()));
                }
            }
        }
        // Sorting makes bindings fail in the same order on every run.
        Collections.sort(names);
        assertTrue("no bindings in the build", !names.isEmpty());

        // The theme wrapper lets attributes that the layouts read from the theme resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String name : names) {
            Class<?> cls = Class.forName(pkg + "." + name);
            // A class whose name ends in "Binding" but that is not a view binding is skipped
            // rather than failed.
            if (!ViewBinding.class.isAssignableFrom(cls)) {
                continue;
            }
            ViewBinding binding;
            try {
                binding = inflate(cls, inflater, new FrameLayout(inflater.getContext()));
            } catch (InvocationTargetException e) {
                // Reflection wraps errors thrown inside inflate, so the cause is rethrown with the
                // binding's name in the message.
                throw new AssertionError(name + ": " + e.getCause(), e.getCause());
            }
            assertNotNull(name + ": no root", binding.getRoot());
            // getFields returns only public fields, and static ones are skipped, so only the bound
            // views are checked.
            for (Field field : cls.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName() + " is not in the layout", field.get(binding));
                }
            }
        }
    }

    /**
     * Returns the first public "inflate" that takes three parameters; otherwise it uses the
     * (LayoutInflater, ViewGroup) overload. A missing overload throws NoSuchMethodException.
     */
    private static ViewBinding inflate(Class<?> cls, LayoutInflater inflater, FrameLayout parent) throws Exception {
        for (Method m : cls.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals("inflate") && p.length == 3) {
                // Passing false keeps the root out of the parent, so each binding gets a fresh
                // detached view.
                return (ViewBinding) m.invoke(null, inflater, parent, false);
            }
        }
        // A <merge> layout inflates into the parent it is given.
        Method m = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
        return (ViewBinding) m.invoke(null, inflater, parent);
    }
}
