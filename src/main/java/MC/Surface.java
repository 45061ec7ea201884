/*
 * Builds a flat grid of 51 by 51 vertices at z=0, spaced 8 apart from -200, links neighbours into
 * 2500 quads, then calls normal() and faceCOG().
 */
package MC;

class Surface extends Shape
{
    public Surface()
    {
	int m=50;
	int n=50;
	int d=8;
	vertices = new Vertex3D[(m+1)*(n+1)];
	faces = new int[m*n][4];
	
	for (int j=0; j<n+1; j++)
	    {
		for (int i=0; i<m+1; i++)
		    {
			double z = 0;
			vertices[(m+1)*j+i] = new Vertex3D(i*d-200,j*d-200,z);
		    }
	    }
	
	for (int j=0; j<n; j++)
	    {
		for (int i=0; i<m; i++)
		    {
			faces[j*m+i][0] = j*(m+1)+i;
			faces[j*m+i][1] = (j+1)*(m+1)+i;
			faces[j*m+i][2] = (j+1)*(m+1)+i+1;
			faces[j*m+i][3] = j*(m+1)+i+1;
		    }
	    }
	normal();
	faceCOG();
    }
}
