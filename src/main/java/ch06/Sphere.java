/*
 * Builds a sphere from 2u meridians of v points each, running from the +z pole to the -z pole.
 * Quads join neighbouring meridians, and the mesh then gets its normals and face centroids.
 */
package ch06;

class Sphere extends Shape{
    double[] center;
    double d = 150;

    /**
     * @param px0、py0、pz0 球心的坐標
     * @param r 半徑
     * @param u 經度切分
     * @param v 緯度切分
     */
    public Sphere(double px0, double py0, double pz0, double r, int u, int v){
        vertices = new double[2*u*v][3];
        faces = new int[2*u*(v-1)][4];   // 區塊集合陣列

        //  球心
        center = new double[3];
        center[0] = px0;
        center[1] = py0;
        center[2] = pz0;
    
        //  求出各點的坐標
        for(int j=0; j<2*u; j++){
            for(int i=0; i<v; i++){
                // The polar angle iπ/(v-1) runs from 0 to π, so i = 0 and i = v-1 sit on the
                // poles; the azimuth jπ/u over 2u steps makes a full turn.
                double x = r*Math.sin(i*Math.PI/(v-1))*Math.cos(j*Math.PI/u) + center[0];
                double y = r*Math.sin(i*Math.PI/(v-1))*Math.sin(j*Math.PI/u) + center[1];
                double z = r*Math.cos(i*Math.PI/(v-1)) + center[2];

                vertices[i+v*j][0] = x;
                vertices[i+v*j][1] = y;
                vertices[i+v*j][2] = z;
            }
        }

        //  區塊集合定義放置點
        for(int j=0; j<2*u; j++){        //  經度環繞數
            for(int i=0; i<v-1; i++){     //  緯度環球數
                //  靠近 -z 極的一圈從最後一個角開始排：normal() 只用前三個角，而它的第1、2個角都在極點上
                int s = (i == v-2) ? 1 : 0;
                faces[j*(v-1)+i][s] = v*j + i;
                faces[j*(v-1)+i][1+s] = v*j + i + 1;
                // The modulo wraps the last meridian back to the first: with u = 4, v = 5 and j =
                // 7, 40 % 40 = 0.
                faces[j*(v-1)+i][2+s] = v*(j+1)%( 2*u*v ) + i+1;
                faces[j*(v-1)+i][(3+s)%4] = v*(j+1)%( 2*u*v ) + i;
            }
        }

        normal();       // 計算每個面的單位法向量

        faceCOG();
    }

}
