/*
 * Builds a torus mesh around the z axis. Each of u rings is a circle of radius r in the xz plane,
 * centred d along x and turned 2πj/u about z. Quads join each point to the matching point on the
 * next ring and the next step round its circle, with indices wrapping modulo u and v.
 */
package ch05;

public class Torus extends Shape{
    double[] center;
    double d = 150;     // 中心線的半徑
    double r = 50;      // 中心線的正切圓半徑
    int u = 32;         // 中心線要切成幾等份
    int v = 32;         // 正切圓要切成幾等份

    public Torus(){
        vertices = new double[u*v][3];
        for( int j = 0; j < u; j++){
            for( int i = 0; i < v; i++){
                double x0 = r * Math.cos( 2*Math.PI*i / v ) + d;
                double y0 = 0;
                double z0 = r * Math.sin( 2*Math.PI*i / v );
                double x = x0 * Math.cos( 2*Math.PI*j / u ) - y0 * Math.sin( 2*Math.PI*j / u );
                double y = x0 * Math.sin( 2*Math.PI*j / u ) + y0 * Math.cos( 2*Math.PI*j / u );
                double z = z0;
                vertices[j*v+i] = new double[]{x,y,z};
            }
        }
        
        faces = new int[u*v][4];
        for( int j = 0; j < u; j++){
            for(int i = 0; i < v; i++){
                faces[j*v+i][0] = j*v+i;
                // (j+1)%u closes the tube, so for j = 31 the next ring is ring 0 and the last
                // faces share vertices with the first.
                faces[j*v+i][1] = ((j+1)%u)*v+i;    
                faces[j*v+i][2] = ((j+1)%u)*v+(i+1)%v;    
                faces[j*v+i][3] = j*v+(i+1)%v;
            }
        }
        
        normal();
        faceCOG();
    }

}
