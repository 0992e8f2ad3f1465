package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The committed R.java is compiled as it is: every field that names a resource of res/ must have
 * exactly that id in the resource apk.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void committedIdsMatchTheResourceApk() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                int id = res.getIdentifier(name, type.getSimpleName(), "com.britelor.gheteyab");
                if (id == 0 && type.getSimpleName().equals("style")) {
                    id = res.getIdentifier(name.replace('_', '.'), "style", "com.britelor.gheteyab");
                }
                if (id == 0) continue;
                assertEquals(type.getSimpleName() + "/" + name, field.getInt(null), id);
                checked++;
            }
        }
        assertEquals(true, checked > 500);
    }
}
