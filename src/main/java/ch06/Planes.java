/*
 * Two rectangles, in the planes x = y and x = -y, crossing on the z axis; normals and centroids
 * come from Shape.
 */
package ch06;

// 由8個頂點組成的兩個平面
class Planes extends Shape{
    double d = 100;
    public Planes(){
        vertices = new double[][]{ {-d, -d, d}, {-d, -d, -d}, {d, d, -d}, {d, d, d}, {-d, d, d}, {-d, d, -d}, {d, -d, -d}, {d, -d, d} };
        faces = new int[][]{ {0, 1, 2, 3}, {4, 5, 6, 7}};
        normal();
        faceCOG();
    }
}
