/*
 * Runs the whole RenderTest program once before any test, then checks the image it leaves and the
 * obj it writes, and how mouse drags change its phi and rho. Both tests share the one program
 * instance, its image and its angles. The drag test reads phi and rho just before dispatching
 * events and checks each change against those starting values.
 */
package MC;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rotate3D26.MeshCheck;

class RenderTestTest {
	static RenderTest program;

	// the whole simulation, as main runs it: the constructor returns after the last step
	@BeforeAll
	static void run() {
		// Deleting any earlier out.obj means readObj can only pass on a file written by this run.
		new File("out.obj").delete();
		program = new RenderTest();
	}

	static int[] pixels() {
		// Reads the whole screen into one row-major array of screenW ints per row.
		return program.image.getRGB(0, 0, program.screenW, program.screenH, null, 0, program.screenW);
	}

	@Test
	void simulationEndsWithShadedSurfaceWrittenToObj() throws Exception {
		int grey = Color.lightGray.getRGB();
		int[] pixels = pixels();
		assertEquals(grey, pixels[0]);
		// More than 1000 pixels that are neither background grey nor opaque black show that a
		// shaded surface was drawn.
		assertTrue(Arrays.stream(pixels).filter(p -> p != grey && p != 0xff000000).count() > 1000);
		// The obj must hold exactly as many faces as the mesh the program kept.
		MeshCheck.readObj(program.shape.faces.length);
	}

	@Test
	void dragTurnsTheSurface() {
		program.drawScreen();
		int[] before = pixels();
		double phi = program.phi, rho = program.rho;
		// A drag to (40,30) with no press before it is expected to add 40 degrees to phi and take
		// 30 from rho, so it is measured from (0,0).
		program.canvas.dispatchEvent(new MouseEvent(program.canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 40, 30, 0, false));
		assertEquals(phi + Math.toRadians(40), program.phi, 1e-12);
		assertEquals(rho - Math.toRadians(30), program.rho, 1e-12);
		program.drawScreen();
		assertFalse(Arrays.equals(before, pixels()));
		// a new drag turns by its own motion from where the button went down
		program.canvas.dispatchEvent(new MouseEvent(program.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false));
		program.canvas.dispatchEvent(new MouseEvent(program.canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 305, 303, 0, false));
		// 45 = 40 + (305-300) and 33 = 30 + (303-300): the press at (300,300) becomes the new
		// reference point.
		assertEquals(phi + Math.toRadians(45), program.phi, 1e-12);
		assertEquals(rho - Math.toRadians(33), program.rho, 1e-12);
	}
}
