/*
 * Checks every layout in the data binding mapper's private tag-to-layout table: it reads the table
 * by reflection, works out each tag's binding class, inflates the layout and requires an instance
 * of that class. It also requires each public instance field on that binding to be non-null.
 */
package com.talbetra.states

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithItsViews() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        // The mapper's own tag -> R.layout table: the 79 layouts it resolves
        val keys = Class.forName("com.talbetra.states.DataBinderMapperImpl\$InnerLayoutIdLookup").getDeclaredField("sKeys")
        keys.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val layouts = keys.get(null) as Map<String, Int>
        assertEquals(79, layouts.size)
        for ((tag, layoutId) in layouts) {
            // For example, the tag "layout/activity_login_0" becomes "activity_login", and the
            // next line turns that into "ActivityLoginBinding".
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val bindingClass = Class.forName("com.talbetra.states.databinding." +
                name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding")
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            // The message names the layout and the class that was inflated, so a mismatch shows
            // both.
            assertTrue("$name -> ${binding?.javaClass}", bindingClass.isInstance(binding))
            for (field in bindingClass.declaredFields) {
                // Static fields are skipped, and so are non-public ones; only the binding's public
                // instance fields have to be set after inflation.
                if (Modifier.isPublic(field.modifiers) && !Modifier.isStatic(field.modifiers)) {
                    assertNotNull("$name.${field.name}", field.get(binding))
                }
            }
        }
    }
}
