/*
 * Holds a polygon mesh as a vertex array and faces given as vertex-index lists, plus one unit
 * normal and one centre per face. Subclass constructors fill vertices and faces, then call
 * normal() and faceCOG(), which both read those arrays and must run after them. The renderer reads
 * normal and fg for shading and visibility. The rotate methods turn vertices and normals in place
 * by the same angle so they stay matched.
 */
package rotate3D26;

abstract class Shape {
	Vertex3D[] normal; // normal of each face
	Vertex3D[] fg; // geometric center of each face
	Vertex3D vertices[];
	int faces[][];
	//---------------------------------------------------------------------------
	public void normal() {
		// Uses only each face's first three corners: n = (P1−P0)×(P2−P0), built from P0−P2 and
		// P0−P1 with the sign folded into the formula, so corners listed counter-clockwise as seen
		// from outside give an outward normal. If the first three corners are collinear the norm
		// is 0 and the components become NaN.
		normal = new Vertex3D[faces.length];
		for (int i=0; i<faces.length; i++) {
			Vertex3D v1 = new Vertex3D();
			Vertex3D v2 = new Vertex3D();	
			
			v1.x = vertices[faces[i][0]].x - vertices[faces[i][2]].x;
			v1.y = vertices[faces[i][0]].y - vertices[faces[i][2]].y;
			v1.z = vertices[faces[i][0]].z - vertices[faces[i][2]].z;
			v2.x = vertices[faces[i][0]].x - vertices[faces[i][1]].x;
			v2.y = vertices[faces[i][0]].y - vertices[faces[i][1]].y;
			v2.z = vertices[faces[i][0]].z - vertices[faces[i][1]].z;
			normal[i] = new Vertex3D(
					v1.z*v2.y-v2.z*v1.y,
					v1.x*v2.z-v2.x*v1.z,
					v1.y*v2.x-v2.y*v1.x);// cross product of two edges
			// normalization
			double norm = Math.sqrt(normal[i].x*normal[i].x + normal[i].y*normal[i].y + normal[i].z*normal[i].z);
			normal[i].x /= norm;
			normal[i].y /= norm;
			normal[i].z /= norm;
		}
	}
	//---------------------------------------------------------------------------
	public void rotateX(double angle){
		// Angles are in degrees; Java's % keeps the sign, so -370 becomes -10, the same turn.
		// Rotates y toward z about the x axis.
		angle %= 360.;
		final double theta = (angle*Math.PI/180.);
		for (int i=0; i<vertices.length; i++){
			double y = vertices[i].y;
			double z = vertices[i].z;
			vertices[i].y = y*Math.cos(theta) - z*Math.sin(theta);
			vertices[i].z = y*Math.sin(theta) + z*Math.cos(theta);
		}
		for (int i=0; i < faces.length; i++){
			double y = normal[i].y;
			double z = normal[i].z;
			normal[i].y = y*Math.cos(theta) - z*Math.sin(theta);
			normal[i].z = y*Math.sin(theta) + z*Math.cos(theta);
		}
	}
	//---------------------------------------------------------------------------
	public void rotateY(double angle){
		angle %= 360.;
		final double theta = (angle*Math.PI/180.);
		for (int i=0; i<vertices.length; i++){
			double x = vertices[i].x;
			double z = vertices[i].z;
			// Right-handed turn about y: rotateY(90) sends (0,0,1) to (1,0,0), up to rounding.
			vertices[i].x = x*Math.cos(theta) + z*Math.sin(theta);
			vertices[i].z = -x*Math.sin(theta) + z*Math.cos(theta);
		}
		for (int i=0; i<faces.length; i++){
			double x = normal[i].x;
			double z = normal[i].z;
			normal[i].x = x*Math.cos(theta) + z*Math.sin(theta);
			normal[i].z = -x*Math.sin(theta) + z*Math.cos(theta);
		}
	}
	//---------------------------------------------------------------------------
	public void rotateZ(double angle){
		angle %= 360.;
		final double theta = (angle*Math.PI/180.);
		for (int i=0; i<vertices.length; i++){
			double x = vertices[i].x;
			double y = vertices[i].y;
			// rotateZ(90) sends (1,0,0) to (0,1,0), up to rounding.
			vertices[i].x = x*Math.cos(theta) - y*Math.sin(theta);
			vertices[i].y = x*Math.sin(theta) + y*Math.cos(theta);
		}
		for (int i=0; i<faces.length; i++){
			double x = normal[i].x;
			double y = normal[i].y;
			normal[i].x = x*Math.cos(theta) - y*Math.sin(theta);
			normal[i].y = x*Math.sin(theta) + y*Math.cos(theta);
		}
	}
	//---------------------------------------------------------------------------
	//Calculate the center of the face
	public void faceCOG() {
		// Centre is the plain mean of the face's corners, e.g. a square with x at 0, 0, 10, 10
		// gives x=5; dividing by faces[i].length makes it work for triangles and quads alike.
		fg = new Vertex3D[faces.length];
		for (int i=0; i<faces.length; i++) {
			fg[i] = new Vertex3D();
			for (int j=0; j<faces[i].length; j++) {	//sum of the face vertices
				fg[i].x += vertices[faces[i][j]].x;
				fg[i].y += vertices[faces[i][j]].y;	
				fg[i].z += vertices[faces[i][j]].z;
			}
			fg[i].x /= faces[i].length;
			fg[i].y /= faces[i].length;
			fg[i].z /= faces[i].length;
		}
	}
	//---------------------------------------------------------------------------
}
