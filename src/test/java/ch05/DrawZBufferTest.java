/*
 * Tests DrawZBuffer, which draws into its own buffer, by calling zBuffer on the event thread and
 * reading that buffer back. The checks cover the default two planes, drag rotation, which of two
 * stacked squares shows at the centre, and Shape's normals and face centres on a torus and a cube.
 */
package ch05;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DrawZBufferTest
{
    // on the event thread, since paint draws into the same buffer there
    static int[] draw(DrawZBuffer d) throws Exception
    {
	// The one-slot array lets the lambda hand its result out, since a local it captures must be
	// effectively final.
	int[][] pixels = new int[1][];
	EventQueue.invokeAndWait(() -> {
	    // The 1x1 image only supplies a Graphics to pass in; the result is read from d.buffer.
	    d.zBuffer(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics(), d.shape);
	    pixels[0] = d.buffer.getRGB(0, 0, d.screenW, d.screenH, null, 0, d.screenW);
	});
	return pixels[0];
    }

    static long count(int[] pixels, Color c)
    {
	// Counts exact colour matches only, so shaded pixels of a nearby colour are not counted.
	return Arrays.stream(pixels).filter(p -> p == c.getRGB()).count();
    }

    @Test
    void drawsTwoCrossingPlanes() throws Exception
    {
	int[] pixels = draw(new DrawZBuffer());
	assertTrue(count(pixels, Color.blue) > 1000);
	assertTrue(count(pixels, Color.green) > 1000);
	// The first and last entries are opposite screen corners, outside both planes.
	assertEquals(Color.white.getRGB(), pixels[0]);
	assertEquals(Color.white.getRGB(), pixels[pixels.length - 1]);
    }

    @Test
    void dragTurnsPlanes() throws Exception
    {
	DrawZBuffer d = new DrawZBuffer();
	int[] before = draw(d);
	double phi = d.phi, theta = d.theta;
	// A drag to (30,20) with no press before it is expected to add 30 degrees to phi and 20 to
	// theta.
	d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_DRAGGED, 0, 0, 30, 20, 0, false));
	assertEquals(phi + Math.toRadians(30), d.phi, 1e-12);
	assertEquals(theta + Math.toRadians(20), d.theta, 1e-12);
	assertFalse(Arrays.equals(before, draw(d)));
	// a new drag turns by its own motion from where the button went down
	d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false));
	d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_DRAGGED, 0, 0, 305, 303, 0, false));
	// 35 = 30 + (305-300) and 23 = 20 + (303-300): the press at (300,300) resets the reference
	// point.
	assertEquals(phi + Math.toRadians(35), d.phi, 1e-12);
	assertEquals(theta + Math.toRadians(23), d.theta, 1e-12);
    }

    // two squares facing the viewer, at z = 50 and z = -50; the second face is drawn blue
    static Shape squares(double z0, double z1)
    {
	Shape s = new Shape();
	// Vertices 0 to 3 form the first square at z0 and 4 to 7 the second at z1, both spanning -50
	// to 50 in x and y.
	s.vertices = new double[][]{{-50,-50,z0},{50,-50,z0},{50,50,z0},{-50,50,z0},{-50,-50,z1},{50,-50,z1},{50,50,z1},{-50,50,z1}};
	s.faces = new int[][]{{0,1,2,3},{4,5,6,7}};
	s.normal();
	s.faceCOG();
	return s;
    }

    @Test
    void nearerFaceWinsWhateverTheOrder() throws Exception
    {
	DrawZBuffer d = new DrawZBuffer();
	// Zero angles leave the squares facing the viewer unturned.
	d.theta = d.phi = d.rho = 0;
	d.shape = squares(50, -50);
	// Pixel (300,200) is entry 200 * screenW + 300. With the first square at z 50 green shows;
	// with the second face at z 50 blue shows, so the square at z 50 wins in both orders and the
	// order of the faces alone does not decide.
	assertEquals(Color.green.getRGB(), draw(d)[200 * d.screenW + 300]);
	d.shape = squares(-50, 50);
	assertEquals(Color.blue.getRGB(), draw(d)[200 * d.screenW + 300]);
    }

    @Test
    void shapeGivesUnitNormalsAndFaceCentres()
    {
	Shape torus = new Torus();
	for (int i = 0; i < torus.faces.length; i++) {
	    double[] n = torus.normal[i];
	    // Each normal must have unit length and be perpendicular to its face's first edge.
	    assertEquals(1, Math.sqrt(n[0]*n[0] + n[1]*n[1] + n[2]*n[2]), 1e-9);
	    double[] a = torus.vertices[torus.faces[i][0]], b = torus.vertices[torus.faces[i][1]];
	    assertEquals(0, n[0]*(b[0]-a[0]) + n[1]*(b[1]-a[1]) + n[2]*(b[2]-a[2]), 1e-9);
	}
	Shape cube = new Cube();
	// Cube face 0 centres at z -100 and face 5 at z 100; face 0's normal (0,0,1) points from that
	// face toward the origin.
	assertArrayEquals(new double[]{0, 0, -100}, cube.fg[0], 1e-9);
	assertArrayEquals(new double[]{0, 0, 100}, cube.fg[5], 1e-9);
	assertArrayEquals(new double[]{0, 0, 1}, cube.normal[0], 1e-9);
    }
}
