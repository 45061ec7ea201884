/*
 * Builds a flat 50×50 quad grid in the z=0 plane with spacing 8, spanning (-200,-200) to
 * (200,200), stored row by row with 51 vertices per row.
 */
package rotate3D26;

class Surface extends Shape{
	//---------------------------------------------------------------------------
	public Surface () {
		int m=50; //width of grid
		int n=50; //height of grid
		int d=8; //set the distance between grids
		vertices = new Vertex3D [(m+1)*(n+1)];
		faces = new int [m*n][4];
		for (int j=0;j<n+1;j++) {
			for (int i=0;i<m+1;i++) {
				double z = 0;  //f(x,y)
				vertices[(m+1)*j+i] = 
						new Vertex3D(i*d-200,j*d-200,z);
			}
		}
		for (int j=0;j<n;j++) {
			for (int i=0;i<m;i++) {
				// Quad j*m+i starts at vertex j*(m+1)+i; e.g. j=1, i=0 gives corners 51, 102, 103,
				// 52.
				faces[j*m+i][0]=j*(m+1)+i;
				faces[j*m+i][1]=(j+1)*(m+1)+i;
				faces[j*m+i][2]=(j+1)*(m+1)+i+1;
				faces[j*m+i][3]=j*(m+1)+i+1;
			}
		}		
		normal();
		faceCOG();
	}
}
