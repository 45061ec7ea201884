/*
 * Opens a window and runs a three-dimensional Gray-Scott reaction-diffusion simulation, copying
 * the v field into voxel.field after each step and calling voxel.marchingCubes() before drawing.
 * Drawing maps each vertex through viewTransform, shades each face by a dot product, and fills it
 * through a z-buffer into an off-screen image that is then copied to the canvas. Mouse drags
 * change phi and rho, which take effect on the next frame. When the loop ends, the shape is
 * written to an OBJ file.
 */
package MC;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFrame;

public class RenderTest implements MouseListener, MouseMotionListener{

	public int screenW = 640;
	public int screenH = 640;
	Canvas canvas;
	Graphics fg,bg;
	BufferedImage image;
	/**
	 * Indexed [y][x]; larger values count as nearer, since a pixel is written only when the new
	 * depth exceeds the stored one.
	 */
	double[][] depthBuffer;//depth per pixel for the z-buffer

	Shape shape,shape2;
	//rotation
	double px = 0,py = 0;
	/**
	 * Rotation angles in radians: rho about the x axis and phi about the z axis, both applied in
	 * viewTransform.
	 */
	volatile double rho = Math.PI/4;
	volatile double phi = Math.PI/3;

	//rendering
	Point2D o = new Point2D(screenW/2, screenH/2);
	Vertex3D vp = new Vertex3D(0,0,8000.0);//view point
	double theta = 0.0;

	/**
	 * clip(1.5) gives 1.0 and clip(-0.2) gives 0.0; values in between pass through.
	 */
	public float clip(float x){//clamp color value to the range 0.0 to 1.0
		float y;
		if(x<0.0){y = 0.0f;}else{y = x;}
		if(1.0<x){y = 1.0f;}
		return y;
	}

	public Vertex3D viewTransform(Vertex3D v){
		Vertex3D w = new Vertex3D();
		Vertex3D u = new Vertex3D();
		u.x = v.x;u.y = v.y;u.z = v.z;
		// Rotates about z by phi first, then about x by rho; the order matters. Only x and y are
		// shifted by o and z is kept as depth, so the projection is orthographic.
		w.x = u.x*Math.cos(phi)-u.y*Math.sin(phi);
		w.y = u.x*Math.sin(phi)+u.y*Math.cos(phi);
		w.z = u.z;
		u.x = w.x;u.y = w.y;u.z = w.z;
		w.x = u.x;
		w.y = u.y*Math.cos(rho)-u.z*Math.sin(rho);
		w.z = u.y*Math.sin(rho)+u.z*Math.cos(rho);
		u.x = w.x;u.y = w.y;u.z = w.z;
		w.x = u.x+o.x;w.y = u.y+o.y; w.z = u.z;
		return w;
	}

	/**
	 * Projects every vertex and draws each face's outline in black onto the off-screen image.
	 */
	public void backFaceCulling(Shape shape){
		Vertex3D[] v = new Vertex3D[shape.vertices.length];
		for(int i=0;i<shape.vertices.length;i++){
			v[i] = viewTransform(shape.vertices[i]);
		}
		Point2D[] p = new Point2D[shape.vertices.length];//projection points
		for(int i=0;i<shape.vertices.length;i++){
			p[i] = new Point2D();
			p[i].x = (int)v[i].x;
			p[i].y = (int)v[i].y;
		}
		Vertex3D gv[] = new Vertex3D[shape.faces.length];//center of gravity
		Vertex3D nv[] = new Vertex3D[shape.faces.length];//normal vector
		Vertex3D vpv = new Vertex3D();//view point vector
		for(int i=0;i<shape.faces.length;i++) {
			// shape.fg holds the face centroids, not the Graphics field of this class.
			gv[i] = viewTransform(shape.fg[i]);
			nv[i] = viewTransform(shape.normal[i]);
			vpv.x = vp.x+o.x;vpv.y = vp.y+o.y;vpv.z = vp.z;//view point vector

			Vertex3D v1 = new Vertex3D(gv[i].x-vpv.x, gv[i].y-vpv.y, gv[i].z-vpv.z);//view point to center of gravity
			// viewTransform shifted the normal by o, so subtracting o recovers the rotated normal.
			Vertex3D v2 = new Vertex3D(nv[i].x-o.x, nv[i].y-o.y, nv[i].z);//normal vector
			double dot = (v1.x*v2.x+v1.y*v2.y+v1.z*v2.z);//inner product
			// The shade is the absolute dot product divided by 16384, weighted 3:1:2 across red,
			// green and blue, then clamped.
			float col = (float)Math.abs(dot/16384.0);
			Color rgb = new Color(clip(col*3.0f),clip(col*1.0f),clip(col*2.0f));
			int[] px = new int[shape.faces[i].length];
			int[] py = new int[shape.faces[i].length];
			for(int j=0;j<shape.faces[i].length;j++) {
				int face = shape.faces[i][j];
				px[j] = p[face].x;
				py[j] = p[face].y;
			}
			bg.setColor(Color.black);
			bg.drawPolygon(px, py, shape.faces[0].length);
		}
	}


	public void zBuffer(Shape shape){

		// Resetting every pixel to far depth lets the first face reaching a pixel always claim it.
		for(int i=0;i<screenH;i++){
			for(int j=0;j<screenW;j++){
				depthBuffer[i][j] = -1e30;
			}
		}

		//Calculation of view transformation
		Vertex3D[] v = new Vertex3D[shape.vertices.length];
		for(int i=0;i<shape.vertices.length;i++){
			v[i] = viewTransform(shape.vertices[i]);
		}
		//z-buffer
		for(int j=0;j<shape.faces.length;j++){
			Vertex3D[] polygon = new Vertex3D[shape.faces[j].length];
			for(int i=0;i<shape.faces[j].length;i++)
				polygon[i] = v[shape.faces[j][i]];
			//Shading
			Vertex3D vpv = new Vertex3D();
			Vertex3D gv = viewTransform(shape.fg[j]);
			Vertex3D nv = viewTransform(shape.normal[j]);
			vpv.x = vp.x+o.x;	vpv.y = vp.y+o.y;	vpv.z = vp.z;
			Vertex3D v1 = new Vertex3D(gv.x-vpv.x, gv.y-vpv.y, gv.z-vpv.z);
			Vertex3D v2 = new Vertex3D(nv.x-o.x, nv.y-o.y, nv.z);
			double dot = (v1.x*v2.x+v1.y*v2.y+v1.z*v2.z);
			float col = (float)Math.abs(dot/16384.0);
			Color rgb = new Color(clip(col*3.0f),clip(col*1.0f),clip(col*2.0f));
			bg.setColor(rgb);
		int t=0,b=0,l=0,r=0,n=polygon.length;
		//find the top and bottom vertices of the polygon
		for(int i=0;i<n;i++){
			// t is the topmost vertex (smallest y) and b the bottommost; l and r both start at t
			// and walk the outline in opposite directions to give the two edges of each scan line.
			if(polygon[t].y>polygon[i].y){r=l=t=i;}
			if(polygon[b].y<polygon[i].y){b=i;}
		}		
		// Rows advance by 0.1, so each pixel row is visited about ten times.
		for(double y=polygon[t].y; y<polygon[b].y; y+=0.1){
			if(y<0||y>=screenH){continue;}
			// When the scan line passes the end of the current left edge, l steps one vertex
			// forward; the right edge steps backward the same way.
			if(polygon[(l+1)%n].y<=y){l=(l+1)%n;}
			if(polygon[((r-1)+polygon.length)%polygon.length].y<=y){r=((r-1)+polygon.length)%polygon.length;}
			Vertex3D p0 = polygon[r];
			Vertex3D p1 = polygon[l];
			Vertex3D p2 = polygon[(l+1)%polygon.length];
			Vertex3D p3 = polygon[((r-1)+polygon.length)%polygon.length];
			Vertex3D s=new Vertex3D(),e=new Vertex3D();
			//interpolation depth
			s.x = ((p2.y-y)*p1.x+(y-p1.y)*p2.x)/(p2.y-p1.y); s.y = y;
			s.z = ((p2.y-y)*p1.z+(y-p1.y)*p2.z)/(p2.y-p1.y);
			e.x = ((p3.y-y)*p0.x+(y-p0.y)*p3.x)/(p3.y-p0.y); e.y = y;
			e.z = ((p3.y-y)*p0.z+(y-p0.y)*p3.z)/(p3.y-p0.y);
			// Swapped so the span always runs left to right.
			if(s.x>e.x){Vertex3D w=s; s=e; e=w;}
			for(double x=s.x;x<e.x;x+=1.0){
				if(x<0||x>=screenW||y<0||y>=screenH){continue;}
				Vertex3D q = new Vertex3D();
				q.x = x;
				q.y = y;
				// Depth is interpolated across the span the same way x is along the edges.
				q.z = ((e.x-x)*s.z+(x-s.x)*e.z)/(e.x-s.x);
			if(depthBuffer[(int)y][(int)x]<q.z){
				image.setRGB((int)x,(int)y,rgb.getRGB());
				depthBuffer[(int)y][(int)x]=q.z;
				}
			}
		}
		}//z-buffer for each polygon
	}//End of z-buffer
//----------------------------------------------------------
	public void drawScreen(){
		// The fill must come first, since zBuffer writes its pixels into the same image; the whole
		// image is then copied to the canvas in one draw.
		bg.setColor(Color.lightGray);
		bg.clearRect(0, 0, screenW, screenH);
		bg.fillRect(0, 0, screenW, screenH);
		zBuffer(shape);
		fg.drawImage(image, 0, 0, null);

	}
	public void writeOBJ() {
		try {
			FileWriter fw = new FileWriter("out.obj");
			String str = "g shape\n";
			fw.write(str);
			for(int i=0;i<shape.vertices.length;i++) {
				str = String.format("v %f %f %f\n", shape.vertices[i].x, shape.vertices[i].y, shape.vertices[i].z);
				fw.write(str);
			}
			for(int i=0;i<shape.faces.length;i++) {
				// OBJ indices start at 1, hence the +1; each face is written as a triangle from
				// its first three indices.
				str = String.format("f %d %d %d\n", (shape.faces[i][0]+1),(shape.faces[i][1]+1),(shape.faces[i][2]+1));
				fw.write(str);
			}
			fw.close();
		} catch (IOException e) {
           e.printStackTrace();
        }

	}
	public RenderTest(){
		JFrame f = new JFrame();
		f.setTitle("Render test");
		f.setBounds(200, 200, screenW, screenH);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		canvas = new Canvas();
		canvas.setSize(screenW, screenH);
		f.add(canvas);
		canvas.setPreferredSize(new Dimension(screenW, screenH));
		canvas.addMouseListener(this);
		canvas.addMouseMotionListener(this);
		f.pack();
		f.setVisible(true);
//Create Buffer for Double Buffering
        image = (BufferedImage)canvas.createImage(screenW, screenH); 
		fg = canvas.getGraphics();
		bg = image.getGraphics();
		depthBuffer = new double[screenH][screenW];
		Voxel voxel = new Voxel();
		voxel.marchingCubes();
		// shape and voxel are the same object, so drawScreen always renders the voxel's current
		// state.
		shape = voxel;
// Gray Scott Model

	double t = 0.0, dt = 0.5, dx = 0.01, dx2 = dx*dx;
	double Du = 2.0e-5, Dv = 1.0e-5, fd = 0.026, kl = 0.06;
	// u and v hold the two concentrations on a 100-cell cube indexed [k][j][i]; u1 and v1 receive
	// the next step so every cell is updated from the old values.
	double u[][][] = new double[100][100][100];
	double v[][][] = new double[100][100][100];
	double u1[][][] = new double[100][100][100];
	double v1[][][] = new double[100][100][100];
	// Starts from u=1 and v=0 everywhere, then adds a Gaussian bump centred at (60,60,60) and
	// subtracts one at (50,55,50); the offsets keep all indices between 30 and 79.
	for(int i=0;i<100;i++){for(int j=0;j<100;j++){for(int k=0;k<100;k++){u[i][j][k]=1;v[i][j][k]=0;}}}
	for(int k=-20;k<20;k++){
		for(int j=-20;j<20;j++){
			for(int i=-20;i<20;i++){
				v[k+60][j+60][i+60] = v[k+60][j+60][i+60] + 1.0*Math.exp(-(k*k+j*j+i*i)/36.0);
			}
		}
	}
	for(int k=-20;k<20;k++){
		for(int j=-20;j<20;j++){
			for(int i=-20;i<20;i++){
				v[k+50][j+55][i+50] = v[k+50][j+55][i+50] - 1.0*Math.exp(-(k*k+j*j+i*i)/36.0);
			}
		}
	}

	do{
		for(int k=1;k<99;k++)
		for(int j=1;j<99;j++)
		for(int i=1;i<99;i++){
			// Seven-point Laplacian: the sum of six neighbours minus six times the cell, divided
			// by dx squared.
			double lu = (u[k+1][j][i] + u[k-1][j][i] + u[k][j+1][i] + u[k][j-1][i] + u[k][j][i+1] +u[k][j][i-1] -6.0*u[k][j][i])/dx2;
			double lv = (v[k+1][j][i] + v[k-1][j][i] + v[k][j+1][i] + v[k][j-1][i] + v[k][j][i+1] +v[k][j][i-1] -6.0*v[k][j][i])/dx2;
			double dudt = Du*lu - u[k][j][i]*v[k][j][i]*v[k][j][i] + fd*(1.0-u[k][j][i]);
			double dvdt = Dv*lv + u[k][j][i]*v[k][j][i]*v[k][j][i] - (fd +kl)*v[k][j][i];
			// Explicit Euler step of size dt.
			u1[k][j][i] = u[k][j][i] + dudt*dt;
			v1[k][j][i] = v[k][j][i] + dvdt*dt;
		}
		// Only interior cells 1 to 98 change, so the outer layer keeps its initial u=1, v=0.
		for(int k=1;k<99;k++)
		for(int j=1;j<99;j++)
		for(int i=1;i<99;i++){
		u[k][j][i] = u1[k][j][i];
		v[k][j][i] = v1[k][j][i];
		voxel.field[k][j][i] = v[k][j][i];
		}
			// Clears the voxel's vert list before calling marchingCubes again, then draws and
			// labels the frame with the current time.
			voxel.vert.clear();
			voxel.marchingCubes();
			drawScreen();

			fg.setColor(Color.black);
			fg.drawString("t="+Double.toString(t), 50, 50);
		t = t+dt;
	}while(!(t>394));
	writeOBJ();

	}
	public static void main(String args[]){
		new RenderTest();
	}
	@Override
	public void mouseDragged(MouseEvent e) {
		Point p = e.getPoint();
		// One degree of rotation per pixel dragged: horizontal motion turns phi, vertical motion
		// turns rho.
		phi += ((p.x-px)*Math.PI/180.0);
		rho -= ((p.y-py)*Math.PI/180.0);
		px = p.x; py = p.y;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}
	@Override
	public void mouseClicked(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {
		px = e.getX(); py = e.getY();
	}
	@Override
	public void mouseReleased(MouseEvent e) {
	}
	@Override
	public void mouseEntered(MouseEvent e) {
	}
	@Override
	public void mouseExited(MouseEvent e) {
	}
}
