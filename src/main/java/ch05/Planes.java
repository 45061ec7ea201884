/*
 * Holds two squares of half-width d in the planes x=y and x=-y, crossing along the z axis.
 */
package ch05;

class Planes extends Shape
{
    double d = 100;
    public Planes()
    {

	vertices = new double[][]{{-d,-d,d},{-d,-d,-d},{d,d,-d},{d,d,d},{-d,d,d},{-d,d,-d},{d,-d,-d},{d,-d,d}};

	faces = new int[2][];
	faces[0] = new int[]{0,1,2,3};
	faces[1] = new int[]{4,5,6,7};

	normal();
	faceCOG();
    }
}
