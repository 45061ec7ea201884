/*
 * Base mesh for the renderer: subclasses fill vertices and faces (each face a list of vertex
 * indices), then call normal() and faceCOG() to derive per-face unit normals and centroids used
 * for shading. The rotate methods turn vertices and normals together about one axis, so normal()
 * must have run first.
 */
package MC;

abstract class Shape{
	Vertex3D[] vertices;
	int[][] faces;
	Vertex3D[] normal;//normal is perpendicular vector calculated from face
	Vertex3D[] fg;//center of gravity of each face
	public void normal(){//calculate normal
		normal = new Vertex3D[faces.length];
		for(int i=0;i<faces.length;i++) {
			Vertex3D v1 = new Vertex3D();
			Vertex3D v2 = new Vertex3D();
			// v1 and v2 point from the face's third and second vertex to its first; the vector
			// below is (v0-v1)×(v0-v2), so reversing the index order flips the normal.
			v1.x = vertices[faces[i][0]].x-vertices[faces[i][2]].x;
			v1.y = vertices[faces[i][0]].y-vertices[faces[i][2]].y;
			v1.z = vertices[faces[i][0]].z-vertices[faces[i][2]].z;
			v2.x = vertices[faces[i][0]].x-vertices[faces[i][1]].x;
			v2.y = vertices[faces[i][0]].y-vertices[faces[i][1]].y;
			v2.z = vertices[faces[i][0]].z-vertices[faces[i][1]].z;
			normal[i] = new Vertex3D(v1.z*v2.y-v2.z*v1.y,v1.x*v2.z-v2.x*v1.z,v1.y*v2.x-v2.y*v1.x);
			// If the first three vertices coincide or are collinear, norm is 0 and the components
			// become NaN.
			double norm = Math.sqrt(normal[i].x*normal[i].x+normal[i].y*normal[i].y+normal[i].z*normal[i].z);//normalization
			normal[i].x = normal[i].x/norm; normal[i].y = normal[i].y/norm; normal[i].z = normal[i].z/norm;
			}
		}
	public void rotateX(double angle){
		// The angle is in degrees; Java's remainder keeps the sign, so -450 becomes -90.
		angle %= 360;
		double theta = angle*Math.PI/180.0;
		for (int i=0;i<this.vertices.length;i++){
			double y = this.vertices[i].y;
			double z = this.vertices[i].z;
			this.vertices[i].y = y*Math.cos(theta)-z*Math.sin(theta);
			this.vertices[i].z = y*Math.sin(theta)+z*Math.cos(theta);
		}
		// Normals are turned with the same matrix as the vertices so shading stays consistent;
		// normal must have one entry per face.
		for (int i=0;i<this.faces.length;i++){
			double y = this.normal[i].y;
			double z = this.normal[i].z;
			this.normal[i].y = y*Math.cos(theta)-z*Math.sin(theta);
			this.normal[i].z = y*Math.sin(theta)+z*Math.cos(theta);
		}
	}
	public void rotateY(double angle){
		angle %= 360;
		double theta = angle*Math.PI/180.0;
		for (int i=0;i<this.vertices.length;i++){
			double x = this.vertices[i].x;
			double z = this.vertices[i].z;
			this.vertices[i].x = x*Math.cos(theta)+z*Math.sin(theta);
			this.vertices[i].z = -x*Math.sin(theta)+z*Math.cos(theta);
		}
		for (int i=0;i<this.faces.length;i++){
			double x = this.normal[i].x;
			double z = this.normal[i].z;
			this.normal[i].x = x*Math.cos(theta)+z*Math.sin(theta);
			this.normal[i].z = -x*Math.sin(theta)+z*Math.cos(theta);
		}
	}
	public void rotateZ(double angle){
		angle %= 360;
		double theta = angle*Math.PI/180.0;
		for (int i=0;i<this.vertices.length;i++){
			double x = this.vertices[i].x;
			double y = this.vertices[i].y;
			this.vertices[i].x = x*Math.cos(theta)-y*Math.sin(theta);
			this.vertices[i].y = x*Math.sin(theta)+y*Math.cos(theta);
		}
		for (int i=0;i<this.faces.length;i++){
			double x = this.normal[i].x;
			double y = this.normal[i].y;
			this.normal[i].x = x*Math.cos(theta)-y*Math.sin(theta);
			this.normal[i].y = x*Math.sin(theta)+y*Math.cos(theta);
		}
	}
	public void faceCOG(){//calculate center of gravity of face
		fg = new Vertex3D[faces.length];
		// Each centroid is the plain average of the face's vertices; for the cube's face 0 that is
		// (0,0,-100).
		for (int i=0;i<faces.length;i++){
			fg[i] = new Vertex3D();
			for (int j=0;j<faces[i].length;j++){
				fg[i].x += vertices[faces[i][j]].x;
				fg[i].y += vertices[faces[i][j]].y;
				fg[i].z += vertices[faces[i][j]].z;
			}
			fg[i].x /= faces[i].length;
			fg[i].y /= faces[i].length;
			fg[i].z /= faces[i].length;
		}
	}
}
