/*
 * Lists nine vertices and three triangular faces that index them, then calls normal() and
 * faceCOG().
 */
package MC;

class Triangle extends Shape
{
    public Triangle()
    {
	vertices = new Vertex3D[9];
	// These faces have three corners each, unlike the four-cornered faces of the other shapes in
	// this package.
	faces = new int[3][3];
	vertices[0] = new Vertex3D(50,100,100);
	vertices[1] = new Vertex3D(100,50,100);
	vertices[2] = new Vertex3D(100,100,50);

	vertices[3] = new Vertex3D(100,50,100);
	vertices[4] = new Vertex3D(200,50,100);
	vertices[5] = new Vertex3D(100,100,50);

	vertices[6] = new Vertex3D(200,50,100);
	vertices[7] = new Vertex3D(200,100,50);
	vertices[8] = new Vertex3D(100,100,50);

	faces[0][0] = 0;
	faces[0][1] = 1;
	faces[0][2] = 2;

	faces[1][0] = 3;
	faces[1][1] = 4;
	faces[1][2] = 5;

	faces[2][0] = 5;
	faces[2][1] = 6;
	faces[2][2] = 7;

	normal();
	faceCOG();

    }
}
