/*
 * Boots the game with Phone.start and checks that screen 0, a MenuScreen, is current. It then
 * checks that the display's centre pixel reaches the sky colour, and that the static arrowPhase
 * field, read by reflection, moves off its first value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.MutableImage;

public class StartTest {

    @Test
    public void startsOnTheMainMenuAndTicks() throws Exception {
        Phone.start("memory");
        assertEquals(0, ScreenManager.current);
        assertTrue(ScreenManager.screens[0] instanceof MenuScreen);
        // the menu's sky fills the middle of the phone's display
        MutableImage screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        // The offset is x plus y times the image's own row width, with x and y set to half of
        // BaseScreen's width and height.
        Phone.await(() -> screen.getData()[BaseScreen.width / 2 + BaseScreen.height / 2 * screen.getWidth()] == 0xff185898);
        // the arrows animate, a step a tick
        Field arrowPhase = MenuScreen.class.getDeclaredField("arrowPhase");
        arrowPhase.setAccessible(true);
        int phase = arrowPhase.getInt(null);
        Phone.await(() -> arrowPhase.getInt(null) != phase);
    }
}
