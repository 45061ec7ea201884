/*
 * Tests ch06's DrawZBuffer through its zSort method, painting into an off-screen image. The checks
 * cover a green cube on a white background, drag rotation of phi and theta, and zSort painting the
 * farther of two faces first so that the nearer one covers it.
 */
package ch06;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DrawZBufferTest {
    static BufferedImage draw(DrawZBuffer d) {
        // The image is sized to the component's screen, so pixel coordinates match the drawing.
        BufferedImage img = new BufferedImage(d.screenW, d.screenH, BufferedImage.TYPE_INT_RGB);
        d.zSort(img.getGraphics(), d.shape);
        return img;
    }

    static int[] pixels(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    @Test
    void drawsGreenCube() {
        BufferedImage img = draw(new DrawZBuffer());
        assertEquals(Color.green.getRGB(), img.getRGB(300, 200));
        // (0,0) and (599,399) are opposite corners and stay the white background.
        assertEquals(Color.white.getRGB(), img.getRGB(0, 0));
        assertEquals(Color.white.getRGB(), img.getRGB(599, 399));
    }

    @Test
    void dragTurnsCube() {
        DrawZBuffer d = new DrawZBuffer();
        int[] before = pixels(draw(d));
        double phi = d.phi, theta = d.theta;
        // A drag to (30,20) with no press before it is expected to add 30 degrees to phi and 20 to
        // theta.
        d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_DRAGGED, 0, 0, 30, 20, 0, false));
        assertEquals(phi + Math.toRadians(30), d.phi, 1e-12);
        assertEquals(theta + Math.toRadians(20), d.theta, 1e-12);
        assertFalse(Arrays.equals(before, pixels(draw(d))));
        // a new drag turns by its own motion from where the button went down
        d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false));
        d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_DRAGGED, 0, 0, 305, 303, 0, false));
        // 35 = 30 + (305-300) and 23 = 20 + (303-300): the press at (300,300) resets the reference
        // point.
        assertEquals(phi + Math.toRadians(35), d.phi, 1e-12);
        assertEquals(theta + Math.toRadians(23), d.theta, 1e-12);
    }

    @Test
    void zSortPaintsFartherFacesFirst() {
        DrawZBuffer d = new DrawZBuffer();
        d.theta = d.phi = d.rho = 0;
        // a small near square listed before a large far one; the second face drawn is blue
        Shape s = new Shape();
        // The near square spans -25 to 25 at z 50 and the far one -100 to 100 at z -50, with the
        // near square listed first.
        s.vertices = new double[][]{ {-25, -25, 50}, {25, -25, 50}, {25, 25, 50}, {-25, 25, 50}, {-100, -100, -50}, {100, -100, -50}, {100, 100, -50}, {-100, 100, -50} };
        s.faces = new int[][]{ {0, 1, 2, 3}, {4, 5, 6, 7} };
        s.normal();
        s.faceCOG();
        d.shape = s;
        BufferedImage img = draw(d);
        // The far square is painted first in green and the near one second in blue over it;
        // (375,200) lies outside the near square but inside the far one, so it stays green.
        assertEquals(Color.blue.getRGB(), img.getRGB(300, 200));
        assertEquals(Color.green.getRGB(), img.getRGB(375, 200));
    }
}
