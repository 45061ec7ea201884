/*
 * Opens a window that draws a shape rotated and projected as in viewOrtho, hiding faces with a
 * per-pixel depth buffer. zBuffer() clears the offscreen image and rotates every vertex once. It
 * then fills each face row by row, interpolating x and depth along its left and right edges, and
 * writes a pixel only where it is nearer than the stored depth. zSort() is a painter's-algorithm
 * alternative that paint() does not call; both fill face 1 blue and the other faces green.
 */
package ch05;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class DrawZBuffer extends Canvas implements MouseListener, MouseMotionListener
{
    // スクリーンの大きさを指定するための変数

    public int screenW = 600;
    public int screenH = 400;

    // 物体の回転角度の変数

    double theta = 0.0;
    double phi = -Math.PI/12.0;
    double rho = Math.PI*2/3.0;
    
    // マウスのx,y値を表す変数

    double px = 0;
    double py = 0;
    
    double []vp = {0,0,8000}; // 視点の座標
    double []o = {screenW/2,screenH/2}; // スクリーンの中心の座標

    Shape shape; // 物体のオブジェクトを指す変数

    BufferedImage buffer; // BufferedImage(オフスクリーン)を指す変数

    Graphics fg, bg; // フォアグランドとバックグラウンドのグラフィックスを指す変数

    /**
     * Indexed [y][x]; holds the largest z written at each pixel, a larger z being nearer the
     * viewpoint at z=8000.
     */
    double [][] depthBuffer = new double[screenH][screenW];

    public double clip(double x, double lb, double ub)
    {
	if (x<lb) return lb;
	if (x>ub) return ub;
	return x;
    }


    // 回転後の座標値を新しい配列で返す
    public double[] viewOrtho(double[] v)
    {
	double x = v[0];
	double y = v[1];
	double z = v[2];
	
	// Y軸まわりの回転変換

	double alpha = theta;
	// The rotations run Y by theta, then Z by phi, then X by rho; reordering them changes the
	// view.
	double x1 = x*Math.cos(alpha)+z*Math.sin(alpha);
	double y1 = y;
	double z1 = - x*Math.sin(alpha)+z*Math.cos(alpha);

	// Z軸まわりの回転変換

	double x2 = x1*Math.cos(phi)-y1*Math.sin(phi);
	double y2 = x1*Math.sin(phi)+y1*Math.cos(phi);
	double z2 = z1;

	// X軸まわりの回転変換

	double beta = rho;
	double x3  = x2;
	double y3  = y2*Math.cos(beta)-z2*Math.sin(beta);
	double z3  = y2*Math.sin(beta)+z2*Math.cos(beta);

	// X値とY値はスクリーン座標に変換し，Z値はそのまま返す

	double w[] = {x3+o[0], -y3+o[1], z3};
	return w;
    }
    
    public void zSort (Graphics g, Shape shape)
    {
	g.setColor(Color.white);
	g.fillRect(0,0,screenW,screenH);
	double [] dist = new double [shape.faces.length]; 
	for (int i=0; i< shape.faces.length;	 i++){
	    double [] fg = viewOrtho(shape.fg[i]);
	    dist[i]=(fg[0]-vp[0])*(fg[0]-vp[0])+(fg[1]-vp[1])*(fg[1]-vp[1])+(fg[2]-vp[2])*(fg[2]-vp[2]);
	}
	
	int [] faceList = new int[shape.faces.length];
	for (int i=0; i < shape.faces.length ; i++) faceList[i] = i;
	// Sorts the farthest face first, so nearer faces paint over it.
	for (int i=0; i < shape.faces.length -1; i++){
	    for (int j=i+1; j < shape.faces.length; j++){
		if (dist[i]<dist[j]) {
		    double wd = dist[i];
		    dist[i]= dist[j];
		    dist[j] = wd;
		    int wl = faceList[i];
		    faceList[i] = faceList [j];
		    faceList[j] = wl;
		}	    
	    }
	}

	double[] p = new double[3];    
	int[] px = new int[shape.faces[0].length];
	int[] py = new int[shape.faces[0].length];

	for (int i=0; i<shape.faces.length; i++)
	    {
		for (int j=0; j<shape.faces[i].length; j++)
		    {
			// 回転後の座標値のベクトルを計算

			p = viewOrtho(shape.vertices[shape.faces[faceList[i]][j]]);
			// X値とY値だけを使う

			px[j] = (int)p[0];
			py[j] = (int)p[1];
		    }
		// 回転後の法ベクトルから描画色の計算

		double[] n = viewOrtho(shape.normal[faceList[i]]);
		
		double [] nv = {n[0]-o[0], n[1]-o[1],n[2]};
		double [] vv = {p[0]-vp[0],p[1]-vp[1], p[2]-vp[2]};
		
		double dot = nv[0]*vv[0]+nv[1]*vv[1]+nv[2]*vv[2];

		Color c = new Color((int)(clip(dot/vp[2]*255,0,255)),(int)(clip(dot/vp[2]*64,0,255)),(int)(clip(dot/vp[2]*168,0,255)));
		if (i==1) g.setColor(Color.blue);
		else g.setColor(Color.green);
		g.fillPolygon(px,py, shape.faces[i].length);
	    }
    }

    /**
     * Draws through bg and buffer whatever g is; g only receives the finished image.
     */
    public void zBuffer (Graphics g, Shape shape){
	// 背景を白で塗りつぶし
	bg.setColor(Color.white);
	bg.fillRect(0,0,screenW,screenH);

	// デプスバッファに，遠方を表す数値を初期値として格納する
	for (int i=0; i< screenH;i++)
	    for (int j=0; j< screenW; j++) depthBuffer[i][j]= -1.0e30;

	double [][] v = new double[shape.vertices.length][3];
	// Rotating each vertex once here lets faces that share corners reuse the result.
	for (int i=0; i < shape.vertices.length; i++) v[i]=viewOrtho(shape.vertices[i]);

	for(int j=0; j< shape.faces.length;j++){
	    double[][] polygon = new double[shape.faces[j].length][3];
	    for (int i=0; i < shape.faces[j].length;i++) polygon[i] = v[shape.faces[j][i]];
	    double [] n = viewOrtho(shape.normal[j]);

	    double [] fg = viewOrtho(shape.fg[j]);
	    double []nv = {n[0]-o[0], n[1]-o[1],n[2]};
	    double []vv = {fg[0]-vp[0],fg[1]-vp[1], fg[2]-vp[2]};
	    double dot = nv[0]*vv[0]+nv[1]*vv[1]+nv[2]*vv[2];
	    Color c =new Color((int)(clip(dot/vp[2]*255,0,255)),(int)(clip(dot/vp[2]*64,0,255)),(int)(clip(dot/vp[2]*168,0,255)));
	    if (j==1) c=Color.blue;
	    else c=Color.green;

	    // top and bottom become the corners with the smallest and largest screen y; left and right
	    // both start at top and then walk the outline in opposite directions.
	    int top =0;
	    int bottom = 0;
	    int left = 0;
	    int right = 0;
	    int num = polygon.length;
	    for (int i=0; i< num; i++){
		if (polygon[top][1]>polygon[i][1]){left=i; right = i; top = i;}
		if (polygon[bottom][1]<polygon[i][1]) bottom = i;
	    }
	    // topからbottomまでY方向に走査し，各yで左右の辺の間を塗る
	    for (double y = polygon[top][1]; y < polygon[bottom][1];y+=.1){
		// y steps by 0.1 so no pixel row is missed on steep edges, at the cost of visiting each
		// row about ten times; rows off the screen are skipped.
		if (y < 0 || y > screenH) continue;
		// Once y reaches the next corner's height, left moves to the next index and right to the
		// previous one, so start tracks one side of the outline and end tracks the other.
		if (polygon[(left+1)%num][1] <= y){left = (left+1)%num;}
		if (polygon[(right-1+polygon.length)%polygon.length][1] <= y){
		    right = (right-1+polygon.length)%polygon.length;}

		double [] p0 = polygon[right];
		double [] p1 = polygon[left];
		double [] p2 = polygon[(left+1)%polygon.length];
		double [] p3 = polygon[(right-1+polygon.length)%polygon.length];
		double []	start = new double[3];
		// Interpolates along the edge from p1 to p2: with p1=(100,50,0), p2=(200,150,100) and
		// y=75, x = (75·100+25·200)/100 = 125 and z = (75·0+25·100)/100 = 25.
		start[0] = ((p2[1]-y)*p1[0]+(y-p1[1])*p2[0])/(p2[1]-p1[1]);
		start[1] = y;
		start[2] = ((p2[1]-y)*p1[2]+(y-p1[1])*p2[2])/(p2[1]-p1[1]);
		
		double[] end = new double [3];
		end[0] = ((p3[1]-y)*p0[0]+(y-p0[1])*p3[0])/(p3[1]-p0[1]);
		end[1] = y;
		end[2] = ((p3[1]-y)*p0[2]+(y-p0[1])*p3[2])/(p3[1]-p0[1]);

		// Swapping puts start on the left so the x loop below runs forward.
		if (start[0]>end[0]) {double []w = start; start = end; end = w;}

		for(double x=start[0]; x < end[0]; x+=1){
		  // Off-screen columns and rows are skipped so the (int) casts index buffer and
		  // depthBuffer in range.
		  if (x<0 || x>= screenW) continue;
		  if (y<0 || y>= screenH) continue;  
		  double [] q = new double[3];
		  q[0] = x;
		  q[1] = y;
		  q[2]= ((end[0]-x)*start[2]+(x-start[0])*end[2])/(end[0]-start[0]);
		  // Depth is interpolated across the span the same way; the pixel and its depth are
		  // written only when q[2] is larger, so nearer faces win regardless of drawing order.
		  if (depthBuffer[(int)y][(int)x] < q[2] ){
		    buffer.setRGB((int)x,(int)y,c.getRGB());
		    depthBuffer[(int)y][(int)x] = q[2];
		  }
		}

	    }
	}
	// Copied to g only after every face is rasterised.
	g.drawImage(buffer,0,0,null);
    }

    // コンストラクタ

    public DrawZBuffer()
    {
	// キャンバスのサイズを設定

	setSize(screenW,screenH);

	// フレームの設定とウィンドウへの配置

	JFrame f = new JFrame();
	f.setTitle("Draw Z buffer");
	f.setSize(screenW,screenH);
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	// マウスのリスナを追加

	f.add(this);
	// pack() makes the frame and canvas displayable, which createImage and getGraphics below need.
	f.pack();
	addMouseListener(this);
	addMouseMotionListener(this);

	// オフスクリーンとオフスクリーンのグラフィックスを生成

	buffer = (BufferedImage)f.createImage(screenW,screenH);
	fg = getGraphics();               // フォアグランドのグラフィックス
	bg = buffer.getGraphics();        // オフスクリーンのグラフィックス

	// 3次元座標データの生成

	shape = new Planes();

	f.setVisible(true);

	// キャンバスを消去

	fg.clearRect(0,0,screenW,screenW);
	fg.drawImage(buffer,0,0,null);
    }

    // paintメソッド

    public void paint(Graphics g)
    {
	// Each paint rebuilds the full image from the current angles.
	zBuffer(g,shape);
    }

    public static void main(String args[])
    {
	new DrawZBuffer(); // コンストラクタの呼び出し
    }

    // マウスイベントに対する処理

    public void mouseDragged(MouseEvent e)
    {
	Point p = e.getPoint();
	// One degree per dragged pixel: horizontal motion turns phi and vertical motion turns theta.
	phi += (p.x-px)*Math.PI/(180);
	theta += (p.y-py)*Math.PI/(180);
	px = p.x;
	py = p.y;
	repaint();
	fg.drawImage(buffer,0,0,null);
    }
    
    public void mouseMoved(MouseEvent e)
    {

    }

    public  void mouseClicked (MouseEvent e){}
    /**
     * Sets the drag origin at the press point.
     */
    public  void mousePressed (MouseEvent e){px = e.getX(); py = e.getY();}
    public  void mouseReleased (MouseEvent e){}
    public  void mouseEntered(MouseEvent e){}
    public  void mouseExited(MouseEvent e){}
}
