/*
 * Checks where ch06's cone puts its apex and base centre, and that its sphere mesh is closed with
 * every face normal pointing toward the centre.
 */
package ch06;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import rotate3D26.MeshCheck;

class ShapesTest {
    @Test
    void coneStandsOnItsBaseCentre() {
        Corn corn = new Corn(30, -20, 10, 50, 80, 12);
        // Vertices here are plain double arrays: apex at z 10 + 80 = 90, base centre at z 10.
        assertArrayEquals(new double[]{30, -20, 90}, corn.vertices[12]);
        assertArrayEquals(new double[]{30, -20, 10}, corn.vertices[13]);
    }

    @Test
    void sphereIsClosedWithRadialNormals() {
        Sphere sphere = new Sphere(100, 100, 0, 150, 6, 5);
        MeshCheck.assertClosed(Arrays.asList(sphere.vertices), sphere.faces);
        for (int i = 0; i < sphere.faces.length; i++) {
            double[] n = sphere.normal[i], c = sphere.fg[i];
            // d is the face centre's distance from the sphere centre (100,100,0), so the quotient
            // below is the cosine between normal and radius; -1 within 0.1 means it points inward.
            double d = Math.sqrt((c[0]-100)*(c[0]-100) + (c[1]-100)*(c[1]-100) + c[2]*c[2]);
            // this package's normal() turns the normal inward
            assertEquals(-1, (n[0]*(c[0]-100) + n[1]*(c[1]-100) + n[2]*c[2]) / d, 0.1, "face " + i);
        }
    }
}
