/*
 * Shows a Shape in a Swing window and redraws it while the mouse drags, changing the rotation
 * angles held in fields. Vertices pass through viewOrtho, which rotates them and shifts them to
 * the screen centre. Faces are then filled by one of three painters: backFaceCulling skips faces
 * with a negative shading dot, zSort paints far to near, and zBuffer scan-converts each polygon
 * into an offscreen image with a per-pixel depth array. paint calls zSort on bg, the offscreen
 * Graphics, and copies buffer to the screen; a mouse press records the point each drag is measured
 * from.
 */
package ch06;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class DrawZBuffer extends Canvas implements MouseListener, MouseMotionListener{
    public int screenW = 600, screenH = 400;   // 螢幕寬度、螢幕高度記錄下來
    double theta = 0, phi  = -15*Math.PI/180, rho = 120*Math.PI/180;   // 各轉幾度
    double px = 0, py = 0;      // 上一個點的位置
    /**
     * vp[2] = 8000 also scales the shading, because each painter divides its dot product by it, so
     * a dot of 8000 gives full red.
     */
    double vp[] = {0, 0, 8000}; // 視點的位置參數
    /**
     * Field initialisers run in order, so o is {300, 200} from the screen size already set, and
     * depthBuffer below gets 400 rows of 600 columns.
     */
    double o[] = {screenW/2, screenH/2};    //原點
    Shape shape;

    BufferedImage buffer;         //  先繪在這裡
    Graphics fg, bg;    

    double depthBuffer[][] = new double[screenH][screenW];        

    // 正交投射。
    // 如果是透視投影就會有較大的z會同時讓x、y縮小比例。
    public double[] viewOrtho(double[] v){
        // Rotates by theta about y, then phi about z, then rho about x, and keeps z3 as depth.
        // Only x and y are shifted to pixel coordinates.
        double x = v[0];
        double y = v[1];
        double z = v[2];
    
        double []w = new double[3];
        // 根據theta找出如何轉動
        double alpha = theta;       // 繞y
        double x1 = x*Math.cos(alpha)+z*Math.sin(alpha);
        double y1 = y;
        double z1 = -x*Math.sin(alpha)+z*Math.cos(alpha);
    
        double beta = phi;          // 繞z
        double x2 = x1*Math.cos(beta) - y1*Math.sin(beta);
        double y2 = x1*Math.sin(beta) + y1*Math.cos(beta);
        double z2 = z1;
    
        double gamma = rho;         // 繞x
        double x3 = x2;
        double y3 = y2*Math.cos(gamma) - z2*Math.sin(gamma);
        double z3 = y2*Math.sin(gamma) + z2*Math.cos(gamma);
    
        // 根據投影的定義轉換
        w[0] = x3 + o[0];      // 平移到螢幕中央
        // Screen rows grow downward, so y3 is negated before adding the centre; y3 = 50 lands on
        // row 150.
        w[1] = -y3 + o[1];
        w[2] = z3;

        return w;
    }

    public double[] viewPerspective(double[] v){
        // Rotates by phi about y, then theta about x, then divides x and y by 1 - z2/400. Points
        // with larger z spread further from the centre: z2 = 200 doubles the offset, and the
        // divisor reaches zero at z2 = 400.
        double x = v[0];
        double y = v[1];
        double z = v[2];
    
        double[] w = new double[3];
        // 根據phi與theta找出如何轉動
        double alpha = phi;       //  繞y
        double x1 = x*Math.cos(alpha) + z*Math.sin(alpha);
        double y1 = y;
        double z1 = -x*Math.sin(alpha) + z*Math.cos(alpha);
    
        double beta= theta;         // 繞x
        double x2 = x1;
        double y2 = y1*Math.cos(beta) - z1*Math.sin(beta);
        double z2 = y1*Math.sin(beta) + z1*Math.cos(beta);
    
        // 根據投影的定義轉換
        w[0] = (x2) / (1-z2/400) + o[0];      // 平移到螢幕中央
        w[1] = (-y2) / (1-z2/400) + o[1];
        w[2] = z2;

        return w;
    }

    /**
     * Clamps x into [lb, ub]; the painters use it to keep colour channels in 0..255, so 300
     * becomes 255 and -20 becomes 0.
     */
    public double clip(double x, double lb, double ub) {
        if( x < lb) return lb;
        if( x > ub) return ub;
        return x;
    }

    public void backFaceCulling( Graphics g, Shape shape){
        // 先清成白色
        g.setColor( Color.white );
        // Clears first because faces are drawn straight onto g with no depth test.
        g.fillRect( 0, 0, screenW, screenH);
        double []p = new double[3];
 
        //每次畫一個面
        for(int i = 0; i < shape.faces.length; i++){
            // Arrays are sized per face so faces with different corner counts work; the int cast
            // truncates coordinates toward zero.
            int []px = new int[shape.faces[i].length];
            int []py = new int[shape.faces[i].length];
            // 把每個面轉正投射
            for( int j = 0; j < shape.faces[i].length; j++){
                p = viewOrtho(shape.vertices[shape.faces[i][j]]);
                px[j] = (int)p[0];
                py[j] = (int)p[1];
            }   
             // 實際投影還有 +o[0] 與 +o[1] 由viewOrtho中處理掉了
             double []n = viewOrtho(shape.normal[i]);
             double []fg = viewOrtho(shape.fg[i]);
             
             // 單位法向量，是原點至單位法向量的向量(轉正投射了就只有方向)
             // 如果是直接取出來垂直投影法向量也會是和原點坐標有關的
             double []nv = {n[0]-o[0], n[1]-o[1], n[2]};
             
             // 視點
             double [] vv = {fg[0]-vp[0], fg[1]-vp[1], fg[2]-vp[2]};
 
             Color c;
             // dot compares the rotated normal with the vector from the viewer point to the face
             // centroid, and it also sets brightness: with vp[2] = 8000, a dot of 4000 gives red
             // 127, green 32, blue 84.
             double dot = nv[0]*vv[0]+nv[1]*vv[1]+nv[2]*vv[2];
             c = new Color( (int) clip(dot / vp[2]  * 255, 0, 255), (int) clip(dot / vp[2] * 64, 0, 255), (int) clip(dot / vp[2] * 168, 0, 255));
 
             // 只有dot大於等於零才填色，背面不畫。
             if( dot >= 0 ){                          
                 g.setColor(c);          // 填滿顏色
                 g.fillPolygon( px, py, shape.faces[i].length);
             }
        }
    }
    
 
    public void zSort(Graphics g, Shape shape){// 用 z sort 方法填滿顏色
        // 先清成白色
        g.setColor( Color.white );
        g.fillRect( 0, 0, screenW, screenH);
        double []p = new double[3];


        // 找出每個面離視點的距離
        double [] dist = new double[shape.faces.length];
        // Squared distance is enough for ordering, because squaring keeps the order of
        // non-negative lengths.
        for( int i = 0; i < shape.faces.length; i++){
            double[] fg = viewOrtho( shape.fg[i]);
            dist[i] = (fg[0] - vp[0]) * (fg[0] - vp[0]) + (fg[1] - vp[1]) * (fg[1] - vp[1])+ (fg[2] - vp[2]) * (fg[2]-vp[2]);   // 取距離的平方，(忽略開根號)
          
        }

        // 把每個面按距離遠近對應
        int [] faceList = new int[shape.faces.length];
        for( int i = 0; i < shape.faces.length; i++){
            faceList[i] = i;
        }
        
        // Exchange sort into descending dist, swapping faceList along with it, so faceList[0] ends
        // up as the farthest face; it makes about n²/2 comparisons.
        for( int i = 0; i < shape.faces.length - 1; i++){
            for( int j = i + 1; j < shape.faces.length; j++){
                if( dist[i] < dist[j]){
                    // 交換 dist[i] 與 dist[j]
                    double wd = dist[i];
                    dist[i] = dist[j];
                    dist[j] = wd;
                    // 交換 faceList[i] 與 faceList[j]
                    int wl = faceList[i];
                    faceList[i]  = faceList[j];
                    faceList[j] = wl;
                }
            }
        }

        // 後面距離大的面先畫
        int []px = new int [shape.faces[0].length];
        // px and py are sized from face 0 and reused for every face, so every face must have as
        // many corners as the first.
        int []py = new int [shape.faces[0].length];  
        // Painting in descending distance lets nearer faces cover farther ones.
        for( int i = 0; i < shape.faces.length; i ++){
            // 把每個面轉正投射
            for( int j = 0; j < shape.faces[i].length; j++){
                // faceList[i]是距離排序後的第i個面
                // faces[faceList[i]][j]是該面的第j個頂點在vertices中的編號
                p = viewOrtho(shape.vertices[shape.faces[faceList[i]][j]]);
                px[j] = (int) p[0];
                py[j] = (int) p[1];
            }    
            double []n = viewOrtho(shape.normal[faceList[i]]);
            
            // 單位法向量，是原點至單位法向量的向量(轉正投射了就只有方向)
            // 如果是直接取出來垂直投影法向量也會是和原點坐標有關的
            double []nv = {n[0]-o[0], n[1]-o[1], n[2]};
             
            // 視點
            double [] vv = {p[0]-vp[0], p[1]-vp[1], p[2]-vp[2]};
    
            Color c;
            double dot = nv[0]*vv[0]+nv[1]*vv[1]+nv[2]*vv[2];
            c = new Color((int) clip(dot / vp[2] * 255, 0, 255), (int) clip(dot / vp[2] * 64, 0, 255), (int) clip(dot / vp[2] * 168, 0, 255));
    
            if(i == 1) g.setColor(Color.blue); else g.setColor( Color.green );          // 第1個畫的面用藍色，其餘用綠色
            g.fillPolygon(px, py, shape.faces[i].length);
        }
    }
    

    public void zBuffer(Graphics g, Shape shape) {      // 用 z-buffer 方法填滿顏色
        // Draws into bg, the Graphics of buffer, and copies the finished image to g only at the
        // end.
        bg.setColor( Color.white );
        bg.fillRect( 0, 0, screenW, screenH);        //  把 Buffer 清成白色
        
        // Every pixel starts at -1e30 so any real depth beats it; a larger z counts as nearer.
        for(int i = 0; i < screenH; i++){      //  深度初值設為-1e30
            for(int j = 0; j< screenW; j++){
            depthBuffer[i][j] = -1e30;
            }
        }
        
        // Projects each vertex once, so faces sharing a vertex reuse the same projected array.
        double[][] v = new double[shape.vertices.length][3];    //  先把所有頂點轉正投影
        for(int i = 0; i < shape.vertices.length; i++)
        v[i] = viewOrtho(shape.vertices[i]);
 
        //每次畫一個面
        for(int j = 0; j < shape.faces.length; j++){
            double [][]polygon = new double[shape.faces[j].length][3];
            for(int i=0; i<shape.faces[j].length; i++) {    //  取出這個面的投影頂點
                polygon[i] = v[shape.faces[j][i]];
            }
            double []n = viewOrtho(shape.normal[j]);

            double []fg = viewOrtho(shape.fg[j]);

            //  單位法向量，是原點至單位法向量的向量(轉正投影了就只有方向)
            //  如果是直接取出來垂直投影法向量也會是和原點坐標有關的
            double []nv = {n[0]-o[0], n[1]-o[1], n[2]};
             
            //  視點
            double [] vv = {fg[0]-vp[0], fg[1]-vp[1], fg[2]-vp[2]};
              
            Color c;
            // Unlike backFaceCulling, every face is scanned; a negative dot clamps all channels to
            // 0, which gives black.
            double dot = nv[0]*vv[0]+nv[1]*vv[1]+nv[2]*vv[2];
            c = new Color((int) clip(dot / vp[2] * 255, 0, 255), (int) clip(dot / vp[2] * 64, 0, 255), (int) clip(dot / vp[2] * 168, 0, 255));

            bg.setColor(c);           //  填滿顏色

            // left and right both start at the top vertex and walk the outline in opposite
            // directions: left by +1 and right by -1, modulo num.
            int top = 0, bottom = 0;
            int left = 0, right = 0;
            int num = polygon.length;

            //  找最上與最下的頂點
            for(int i=0; i<num; i++){
                // Strict comparisons keep the earliest index among ties; y values {50, 20, 20, 80}
                // give top = 1 and bottom = 3.
                if( polygon[top][1] > polygon[i][1] ){
                    left = i;   //  用Y找最上與最下的頂點
                    right = i;
                    top = i;
                }
                if( polygon[bottom][1] < polygon[i][1] ){
                    bottom = i;
                }
            }

            //  由上掃到下
            for(double y= polygon[top][1]; y < polygon[bottom][1]; y+= 0.1) {
                if( y < 0 || y>screenH){
                    continue;   //  不畫
                }
                //  更新left, right
                if(polygon[(left+1) % num][1] <= y) {
                    left = (left+1) % num;
                }
                if( polygon[(right-1+polygon.length)%polygon.length][1] <= y ) {
                    right = (right-1+polygon.length)%polygon.length;
                }
                //  左右兩條邊的端點
                double[] p0 = polygon[right];
                double[] p1 = polygon[left];
                double[] p2 = polygon[(left+1) % polygon.length];
                double[] p3 = polygon[(right-1+polygon.length) % polygon.length];

                //  線性插值
                double [] start = new double[3];
                // Interpolates along p1→p2 at height y, weighting each end by its distance to the
                // other: p1 = (10, 0), p2 = (30, 20), y = 5 gives (15·10 + 5·30)/20 = 15.
                start[0] = ((p2[1]-y) * p1[0] + (y-p1[1]) * p2[0]) / (p2[1] - p1[1]);
                start[1] = y;
                start[2] = ((p2[1]-y) * p1[2] + (y-p1[1]) * p2[2]) / (p2[1] - p1[1]);
                
                double [] end = new double[3];
                end[0] = ((p3[1]-y) * p0[0] + (y-p0[1]) * p3[0]) / (p3[1] - p0[1]);
                end[1] = y;
                end[2] = ((p3[1]-y) * p0[2] + (y-p0[1]) * p3[2]) / (p3[1] - p0[1]);

                //  讓start在左、end在右
                if(start[0] > end[0]) {
                    double []w=start; start=end; end=w; 
                }

                // Walks whole pixels from the left end; the check below keeps setRGB and the
                // depthBuffer indices inside the image.
                for(double x=start[0]; x<end[0]; x++) {
                    if(x < 0 || x>=screenW || y < 0 || y>=screenH){
                        continue;   //  不畫
                    }
                    //  插值求出這一點的深度
                    double []q = new double[3];
                    q[0] = x;
                    q[1] = y;
                    // Depth is interpolated across the span from start[2] at the left end to
                    // end[2] at the right, in the same way as along the edges.
                    q[2] = ((end[0]-x)*start[2] + (x-start[0])*end[2]) / (end[0]-start[0]);
                    // Writes the colour and records the depth only when this point is nearer than
                    // what is stored.
                    if(depthBuffer[(int)y][(int)x] < q[2]) {
                            buffer.setRGB((int)x, (int)y, c.getRGB());
                            depthBuffer[(int)y][(int)x] = q[2];
                    }
                }
            }
        }
        g.drawImage(buffer, 0, 0, null);
    }

    
    //  建立視窗與緩衝區
    public DrawZBuffer(){
        // The canvas size must be set before pack so the frame is sized to fit it.
        setSize(screenW, screenH);
        JFrame f = new JFrame();    
        f.setTitle("Graphics Test");
        f.setSize(screenW, screenH);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.add(this);
        f.pack();
        //  設定動作
        addMouseListener(this);
        addMouseMotionListener(this);


        //  視窗pack後才能建立緩衝影像
        buffer = ( BufferedImage ) f.createImage( screenW, screenH );    
        // fg is the canvas's on-screen Graphics and bg draws into buffer; paint and zBuffer render
        // through bg.
        fg = getGraphics();
        bg = buffer.getGraphics();


        // shape is set before setVisible, because showing the window can trigger paint, which
        // reads it.
        shape = new Cube();         //  建立一個正方體
        f.setVisible(true);         //  顯示視窗
        fg.clearRect( 0, 0, screenW, screenW);
        fg.drawImage(buffer, 0, 0, null);    

    }

    /**
     * Renders into the offscreen buffer first, then copies it to g in one draw.
     */
    public void paint(Graphics g){
        zSort(bg, shape);
        g.drawImage(buffer, 0, 0, null);
    }

    public static void main(String[] args){    
        new DrawZBuffer();
      
    }

    //  滑鼠事件處理
    public void mouseDragged(MouseEvent e){         //  拖曳時依位移轉動
        Point p = e.getPoint();

        // Each pixel of drag adds one degree: moving 30 px right turns 30° more about z in
        // viewOrtho, and vertical motion changes theta.
        phi += (p.x -px) * Math.PI /180;
        theta += (p.y -py) * Math.PI /180;      
        // Saving the current point makes the next drag event count only the new movement.
        px = p.x ;
        py = p.y;
        repaint();
        fg.drawImage( buffer, 0, 0, null);
        
    }

    public void mouseMoved( MouseEvent e ){}
    public void mouseClicked( MouseEvent e ){}
    /**
     * Sets the drag origin so the first drag does not jump by the distance from an earlier
     * position.
     */
    public void mousePressed( MouseEvent e ){ px = e.getX(); py = e.getY(); }
    public void mouseReleased( MouseEvent e ){}
    public void mouseEntered( MouseEvent e ){}
    public void mouseExited( MouseEvent e ){}
}
