/*
 * Stores a mesh as vertex coordinates and faces that list vertex indices. Once both are set,
 * normal() fills a unit normal for each face, and faceCOG() fills fg with the mean of each face's
 * corners.
 */
package ch05;

public class Shape
{
    public double[][] vertices; 
    public int[][] faces; 
    public double[][] normal; 
    public double[][] fg; 

    public void faceCOG()
    {
	fg = new double[faces.length][3];
	for (int i=0; i<faces.length; i++)
	    for (int j=0; j<faces[i].length; j++)
		for (int k=0; k<3; k++) fg[i][k] += vertices[faces[i][j]][k]/faces[i].length;
    }
    
    public void normal()
    {
	normal = new double[faces.length][3];
	double []v1 = new double[3];
	double []v2 = new double[3];
	
	for (int i=0; i<faces.length; i++)
	    {
		for (int j=0; j<3; j++)
		    {
			v1[j] = vertices[faces[i][0]][j]-vertices[faces[i][1]][j];
			v2[j] = vertices[faces[i][0]][j]-vertices[faces[i][2]][j];
		    }
		
		// This is (P0−P2)×(P0−P1) for face corners P0, P1 and P2, so reversing a face's corner
		// order flips its normal.
		normal[i][0] = v1[2]*v2[1]-v2[2]*v1[1];
		normal[i][1] = v1[0]*v2[2]-v2[0]*v1[2];
		normal[i][2] = v1[1]*v2[0]-v2[1]*v1[0];
		double norm = Math.sqrt(normal[i][0]*normal[i][0]+
					normal[i][1]*normal[i][1]+
					normal[i][2]*normal[i][2]);
		for (int j=0; j<3; j++)  normal[i][j] /= norm;
	    }	
    }
}
