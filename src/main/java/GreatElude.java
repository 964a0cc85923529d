import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that owns the game loop: one thread calls ScreenManager.tick about every 5 ms for as long
 * as running is true.
 */
public final class GreatElude extends MIDlet implements Runnable {

	public static Assets world = null;
	public static boolean vibrateEnabled = false;

	private static Display display = null;
	private ScreenManager gameCanvas = null;
	private Thread gameThread = null;
	private volatile boolean running = false;

	public GreatElude() {

		// The Display instance is also used for vibration
		display = Display.getDisplay(this);

		world = new Assets();

		gameCanvas = new ScreenManager(this);
		gameThread = new Thread(this);
	}

	/**
	 * Called when MIDlet is started. The first time this occurs, it starts the
	 * game loop and shows the game canvas.
	 * 
	 */
	protected final void startApp() {

		// startApp runs again after every pause, and a Thread can be started only once, so this
		// guard makes the loop start and the canvas get shown only on the first call.
		if (!running) {

			running = true;
			gameThread.start();

			display.setCurrent(gameCanvas);

			ScreenManager.current = 0;
		}
	}

	/**
	 * Called when the MIDlet is paused
	 */
	protected final void pauseApp() {

	}

	/**
	 * Called when the Application is Destroyed
	 * 
	 */
	protected final void destroyApp(boolean unconditional) {
		Assets.sound.stop();
		// Tell the thread to stop its processing
		running = false;

		ScreenManager.dispose();

		// Release our application references
		gameThread = null;
		gameCanvas = null;

		Assets.unload();

		world = null;

	}

	/**
	 * Called when the Application wants to terminate
	 * 
	 */
	public final void quit() {

		this.notifyDestroyed();
		Assets.sound.release();
		destroyApp(true);

	}

	/**
	 * Main Game Update Loop
	 */
	public final void run() {
		// destroyApp drops gameCanvas while the loop may still be running
		ScreenManager canvas = gameCanvas;
		// The main game loop
		while (running) {

			canvas.tick();

			try {
				// Short sleep between ticks so other threads, such as the UI event thread, get
				// time.
				Thread.sleep(5);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Wrapper to vibrate the phone
	 */
	public static void vibrate() {
		// Does nothing unless the player turned vibration on in the menu; each call buzzes for 500
		// ms.
		if (vibrateEnabled)
			display.vibrate(500);
	}

}
