package ch06;

class Corn extends Shape{
    double[] center;
    double d = 150;

    // Corn(底面圓心x0,y0,z0, 底面半徑, 錐高, 幾等分)
    public Corn(int px0, int py0, int pz0, int radius, int len, int u){
        vertices = new double[u+2][3];  // 每個面使用前的點都加入頂點集
        // 要加上錐頂，錐底圓心兩個特徵點
        // 錐頂第 u 個點
        vertices[u] = new double[]{px0,py0,len+pz0};
        // 錐底圓心第 u+1 個點
        vertices[u+1] = new double[]{px0,py0,pz0};

        faces = new int[u*2][3];     // 底面與側面，各是 u 瓣扇形
        
        // 底面圓周點，紀錄底圓頂點(這些頂點被多個面使用)
        for(int i = 0; i < u; i++){
                double x = radius * Math.cos( 2 * Math.PI * i/u ) + px0 ;   // 繞z軸
                double y = radius * Math.sin( 2 * Math.PI * i/u ) + py0 ;    
                double z = pz0;
                vertices[i] = new double[]{x,y,z};
        }

        // 底面
        // 以錐底圓心為中心的 u 瓣扇形
        for( int i = 0; i < u; i++){
             faces[i][0] = u+1;
             faces[i][1] = (i+1) % u;
             faces[i][2] = i ;
        }
    
        // 側面
        // 以錐頂為頂點的三角形
        for( int i = 0; i < u; i++){
            faces[u+i][0] = u ;
            faces[u+i][1] = i;
            faces[u+i][2] = (i+1) % u;
        }
    
        normal();       // 計算每個面的單位法向量
        faceCOG();
    }
}
