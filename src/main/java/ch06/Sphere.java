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
        faces = new int[(2*u-1)*(v-1)][4];   // 區塊集合陣列

        //  球心
        center = new double[3];
        center[0] = px0;
        center[1] = py0;
        center[2] = pz0;
    
        //  求出各點的坐標
        for(int j=0; j<16; j++){
            for(int i=1; i<7; i++){
                double x = r*Math.sin(i*Math.PI/7)*Math.cos(j*Math.PI/7) + center[0];
                double y = r*Math.sin(i*Math.PI/7)*Math.sin(j*Math.PI/7) + center[1];
                double z = r*Math.cos(i*Math.PI/7) + center[2];

                vertices[i+v*j][0] = x;
                vertices[i+v*j][1] = y;
                vertices[i+v*j][2] = z;
            }
        }

        //  區塊集合定義放置點
        for(int j=0; j<14; j++){        //  經度環繞數
            for(int i=0; i<7; i++){     //  緯度環球數
                faces[j*(v-1)+i][0] = v*j + i;
                faces[j*(v-1)+i][1] = v*j + i + 1;
                faces[j*(v-1)+i][2] = v*(j+1)%( 2*u*v ) + i+1;
                faces[j*(v-1)+i][3] = v*(j+1)%( 2*u*v ) + i;
            }
        }

        normal();       // 計算每個面的單位法向量

        faceCOG();
    }

}
