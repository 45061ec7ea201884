/*
 * Tests DrawZSort by painting its shape into an off-screen image through zSort. It checks that a
 * shaded torus appears around a white hole and that mouse drags change phi and theta.
 */
package ch04;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DrawZSortTest
{
    static BufferedImage draw(DrawZSort d)
    {
	// The image is sized to the component's screen, so pixel coordinates match the drawing.
	BufferedImage img = new BufferedImage(d.screenW, d.screenH, BufferedImage.TYPE_INT_RGB);
	d.zSort(img.getGraphics(), d.shape);
	return img;
    }

    static int[] pixels(BufferedImage img)
    {
	return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    @Test
    void drawsShadedTorusAroundWhiteHole()
    {
	BufferedImage img = draw(new DrawZSort());
	// (300,200) lies in the torus's hole and stays the white background, while (150,200) lies on
	// the ring.
	assertEquals(Color.white.getRGB(), img.getRGB(300, 200));
	Color ring = new Color(img.getRGB(150, 200));
	assertNotEquals(Color.white, ring);
	// The ring's shade must have red above blue and blue above green.
	assertTrue(ring.getRed() > ring.getBlue() && ring.getBlue() > ring.getGreen(), ring.toString());
    }

    @Test
    void dragTurnsTorus()
    {
	DrawZSort d = new DrawZSort();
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
}
