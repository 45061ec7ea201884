/*
 * Opens a window that draws a shape rotated by three angles and projected orthographically, hiding
 * faces with the painter's algorithm. paint() renders through bg into the offscreen buffer and
 * then copies it out. zSort() orders faces by squared distance from their rotated centre to vp and
 * fills them farthest first, so nearer ones overdraw. Mouse drags change theta and phi and trigger
 * a repaint.
 */
package ch04;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import ch05.Shape;
import ch05.Torus;

public class DrawZSort extends Canvas implements MouseListener, MouseMotionListener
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
    /**
     * Field initialisers run in order, so screenW and screenH are already set here and o is (300,
     * 200).
     */
    double []o = {screenW/2,screenH/2}; // スクリーンの中心の座標

    Shape shape; // 物体のオブジェクトを指す変数

    BufferedImage buffer; // BufferedImage(オフスクリーン)を指す変数

    Graphics fg, bg; // フォアグランドとバックグラウンドのグラフィックスを指す変数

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
	// Squared distance is enough because only the order of the faces matters.
	double [] dist = new double [shape.faces.length]; 
	for (int i=0; i< shape.faces.length;	 i++){
	    // This local fg is a rotated face centre and hides the Graphics field fg.
	    double [] fg = viewOrtho(shape.fg[i]);
	    dist[i]=(fg[0]-vp[0])*(fg[0]-vp[0])+(fg[1]-vp[1])*(fg[1]-vp[1])+(fg[2]-vp[2])*(fg[2]-vp[2]);
	}
	
	int [] faceList = new int[shape.faces.length];
	for (int i=0; i < shape.faces.length ; i++) faceList[i] = i;
	// Exchange sort into descending dist, swapping faceList in step, so the farthest face is
	// painted first.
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
		
		// viewOrtho shifted x and y by o and flipped y; subtracting o leaves the rotated normal
		// with y flipped.
		double [] nv = {n[0]-o[0], n[1]-o[1],n[2]};
		double [] vv = {p[0]-vp[0],p[1]-vp[1], p[2]-vp[2]};
		
		double dot = nv[0]*vv[0]+nv[1]*vv[1]+nv[2]*vv[2];

		// p is the face's last corner. For a normal rotated to (0,0,-1) and p at depth 0, dot is
		// 8000, dot/vp[2] is 1 and the colour is (255, 64, 168). A negative dot clips to black,
		// and clip keeps every channel inside the 0..255 range that Color requires.
		Color c = new Color((int)(clip(dot/vp[2]*255,0,255)),(int)(clip(dot/vp[2]*64,0,255)),(int)(clip(dot/vp[2]*168,0,255)));
		g.setColor(c);
		g.fillPolygon(px,py, shape.faces[i].length);
	    }
    }

    // コンストラクタ

    public DrawZSort()
    {
	// キャンバスのサイズを設定

	setSize(screenW,screenH);

	// フレームの設定とウィンドウへの配置

	JFrame f = new JFrame();
	f.setTitle("Z sort Test");
	f.setSize(screenW,screenH);
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	// マウスのリスナを追加

	f.add(this);
	// pack() makes the frame and canvas displayable; createImage and getGraphics below return null
	// before that.
	f.pack();
	addMouseListener(this);
	addMouseMotionListener(this);

	// オフスクリーンとオフスクリーンのグラフィックスを生成

	buffer = (BufferedImage)f.createImage(screenW,screenH);
	fg = getGraphics();               // フォアグランドのグラフィックス
	bg = buffer.getGraphics();        // オフスクリーンのグラフィックス

	// 3次元座標データの生成

	shape = new Torus();

	f.setVisible(true);

	// キャンバスを消去

	fg.clearRect(0,0,screenW,screenW);
	fg.drawImage(buffer,0,0,null);
    }

    // paintメソッド

    public void paint(Graphics g)
    {
	zSort(bg,shape);
	g.drawImage(buffer,0,0,null);
    }

    public static void main(String args[])
    {
	new DrawZSort(); // コンストラクタの呼び出し
    }

    // マウスイベントに対する処理

    public void mouseDragged(MouseEvent e)
    {
	Point p = e.getPoint();
	// Each dragged pixel turns one degree: horizontal motion changes phi and vertical motion
	// changes theta.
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
     * Sets the drag origin so that the first step counts from the press point.
     */
    public  void mousePressed (MouseEvent e){px = e.getX(); py = e.getY();}
    public  void mouseReleased (MouseEvent e){}
    public  void mouseEntered(MouseEvent e){}
    public  void mouseExited(MouseEvent e){}
}
