/*
 * The platform helpers hand their arguments to the right framework call (hover slop, insets
 * bounds and builder). (Robolectric computes no axis velocity, so VelocityTrackerCompat has nothing
 * here to check against.)
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Insets;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    @Test
    public void helpersReachTheRightFrameworkCalls() {
        ViewConfiguration configuration = ViewConfiguration.get(RuntimeEnvironment.getApplication());
        assertEquals(configuration.getScaledHoverSlop(), ViewConfigurationCompat.hoverSlop(configuration));

        Insets lower = Insets.of(1, 2, 3, 4), upper = Insets.of(5, 6, 7, 8);
        assertEquals(upper, WindowInsetsHelper.createBounds(lower, upper).getUpperBound());
        WindowInsets.Builder builder = new WindowInsets.Builder();
        WindowInsetsHelper.setInsets(builder, WindowInsets.Type.statusBars(), upper);
        assertEquals(upper, builder.build().getInsets(WindowInsets.Type.statusBars()));
    }
}
