/*
 * Builds a torus mesh: a tube circle is swept around the z axis to make vertices, which are then
 * joined into four-corner faces before the Shape helpers run.
 */
package rotate3D26;

class Torus extends Shape{

    Vertex3D center;            // Center of the torus

    double majorRadius = 150;   // Major radius of the torus
    double minorRadius = 50;    // Minor radius of the torus

    int majorSegments = 32; // Number of segments around the ring
    int minorSegments = 32; // Number of segments around the tube

    public Torus() {
        // Field initializers run first, so this holds 32 × 32 = 1024 vertices, stored at index
        // j*minorSegments+i.
        vertices = new Vertex3D[majorSegments*minorSegments];

        for (int j = 0; j < majorSegments; j++) {
            for (int i = 0; i < minorSegments; i++) {
                // The tube circle lies in the xz plane, pushed out by majorRadius; for i = 0, x0 =
                // 50 + 150 = 200 and z0 = 0.
                double x0 = minorRadius * Math.cos(2*Math.PI * i / minorSegments) + majorRadius;
                double y0 = 0;
                double z0 = minorRadius * Math.sin(2*Math.PI * i / minorSegments);
                // Rotates the tube point about z by ring angle j; y0 is zero, so only x0 terms
                // count.
                double x = x0 * Math.cos(2*Math.PI * j / majorSegments) - y0 * Math.sin(2*Math.PI * j / majorSegments);
                double y = x0 * Math.sin(2*Math.PI * j / majorSegments) + y0 * Math.cos(2*Math.PI * j / majorSegments);
                double z = z0;
                vertices[j*minorSegments+i] = new Vertex3D(x,y,z);
            }
        }

        faces = new int[majorSegments*minorSegments][4];
        for (int j = 0; j < majorSegments; j++) {
            for (int i = 0; i < minorSegments; i++) {
                faces[j*minorSegments+i][0] = j*minorSegments+i;
                // Modulo wraps ring 31 back to ring 0, closing the surface.
                faces[j*minorSegments+i][1] = ((j+1)%majorSegments)*minorSegments+i;
                faces[j*minorSegments+i][2] = ((j+1)%majorSegments)*minorSegments+((i+1)%minorSegments);
                faces[j*minorSegments+i][3] = j*minorSegments+((i+1)%minorSegments);
            }
        }

        normal();
        faceCOG();

    }
}
