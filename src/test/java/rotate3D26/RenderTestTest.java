package rotate3D26;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderTestTest {
	static RenderTest program;
	// receives each complete frame in place of the canvas
	static BufferedImage shown = new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB);

	// Starts the program as main does; its constructor draws without end, so it runs in a daemon
	// thread, and the instance is found through the listeners on its canvas.
	@BeforeAll
	static void start() throws Exception {
		new File("out.obj").delete();
		Thread main = new Thread(RenderTest::new);
		main.setDaemon(true);
		main.start();
		for (int tries = 0; tries < 600 && (program == null || program.theta == 0); tries++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames()) {
				if (!f.isShowing()) continue;
				for (java.awt.Component c : ((JFrame) f).getContentPane().getComponents()) {
					for (MouseMotionListener l : c.getMouseMotionListeners()) {
						if (l instanceof RenderTest) program = (RenderTest) l;
					}
				}
			}
		}
		assertNotNull(program, "no RenderTest listens to a canvas");
		assertNotEquals(0, program.theta, "no frame drawn");
		program.fg = shown.getGraphics();
		waitForNewFrame();
	}

	// drawScreen adds 0.05 to theta as a frame begins, so two steps mean a whole frame began and
	// ended since the call
	static void waitForNewFrame() throws InterruptedException {
		double theta = program.theta;
		while (program.theta < theta + 0.075) Thread.sleep(10);
	}

	static int[] screen() {
		return shown.getRGB(0, 0, 640, 640, null, 0, 640);
	}

	@Test
	void writesSphereToObjAndDrawsIt() throws Exception {
		List<double[]> v = MeshCheck.readObj(program.shape.faces.length);
		for (double[] p : v) {
			assertEquals(150, Math.sqrt(p[0]*p[0] + p[1]*p[1] + p[2]*p[2]), 10 * Math.sqrt(3));
		}
		int[] pixels = screen();
		int grey = Color.lightGray.getRGB();
		assertEquals(grey, pixels[0]);
		assertNotEquals(grey, pixels[320 * 640 + 320]);
		assertNotEquals(0xff000000, pixels[320 * 640 + 320]);
	}

	@Test
	void dragTurnsTheMesh() throws Exception {
		int[] before = screen();
		waitForNewFrame();
		assertArrayEquals(before, screen(), "frames differ before any drag");
		double phi = program.phi, rho = program.rho;
		program.canvas.dispatchEvent(new MouseEvent(program.canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 40, 30, 0, false));
		assertEquals(phi + Math.toRadians(40), program.phi, 1e-12);
		assertEquals(rho - Math.toRadians(30), program.rho, 1e-12);
		waitForNewFrame();
		assertFalse(Arrays.equals(before, screen()));
		// a new drag turns by its own motion from where the button went down
		program.canvas.dispatchEvent(new MouseEvent(program.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false));
		program.canvas.dispatchEvent(new MouseEvent(program.canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 305, 303, 0, false));
		assertEquals(phi + Math.toRadians(45), program.phi, 1e-12);
		assertEquals(rho - Math.toRadians(33), program.rho, 1e-12);
	}
}
