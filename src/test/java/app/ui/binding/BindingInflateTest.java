package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.teltario.fjsh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource pipeline: a generated binding inflates its layout from the packaged table and finds its views by the app's pinned ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    @Test
    public void bindingInflatesItsLayoutAndFindsViewsByPinnedIds() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        ButtonBarBinding binding = ButtonBarBinding.inflate(inflater);
        assertSame(binding.root, binding.getRoot());
        assertSame(binding.primaryButton, binding.getRoot().findViewById(R.id.primary_button));
        assertSame(binding.titleText, binding.getRoot().findViewById(R.id.name_text));
        assertEquals(R.layout.button_bar, RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("button_bar", "layout", "com.teltario.fjsh"));
    }
}
