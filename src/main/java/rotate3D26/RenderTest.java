/*
 * Opens a window and redraws one mesh without end. Each frame, vertices are rotated by the
 * drag-controlled angles phi and rho in viewTransform, each face is shaded from the dot product of
 * its normal with the direction from the viewer, and zBuffer scan-converts the faces into an
 * off-screen image that drawScreen copies to the canvas. At start-up the mesh is also written to
 * out.obj. The render loop runs inside the constructor, while mouse drags change phi and rho from
 * the AWT event thread.
 */
package rotate3D26;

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

public class RenderTest implements MouseListener, MouseMotionListener {
	public int screenW=640;
	public int screenH=640;
	Canvas canvas;
	Graphics fg;
	Graphics bg;	
	BufferedImage image;
	/**
	 * Indexed [y][x]; holds the largest view-space z drawn so far at each pixel, so a larger z
	 * counts as nearer.
	 */
	double depthBuffer[][];
	Shape shape;
	Shape shape2;
	/**
	 * Last press or drag position in screen pixels; mouseDragged turns movement since this point
	 * into an angle change.
	 */
	double px = 0, py=0;
	// view transform parameters
	volatile double rho = Math.PI/4;
	/**
	 * phi turns the model about the z axis, then rho tilts it about the x axis; both are radians.
	 */
	volatile double phi = Math.PI/3;
	/**
	 * Screen centre added to x and y after rotation, so model point (0,0) lands on pixel
	 * (320,320).
	 */
	Point2D o = new Point2D(screenW/2, screenH/2);	
	/**
	 * Viewer position in rotated space before the screen-centre shift; z=8000 puts it far out
	 * along +z.
	 */
	Vertex3D vp = new Vertex3D ( 0, 0, 8000);	
	//-------------------------------------------------------------
	double theta = 0;  //initial angle
	//---------------------------------------------------------------------------
	public float clip(float x)
	{
		// Clamps a colour component to [0,1], the range the float Color constructor accepts; 1.7
		// becomes 1 and -0.2 becomes 0.
		float y=(x<0)? 0:x;
		y = (1<y)? 1:y;
		return y;
	}
	//---------------------------------------------------------------------------
	public Vertex3D viewTransform(Vertex3D v) {
		// Orthographic view: rotate about z by phi, then about x by rho, then shift x and y to the
		// screen centre; z passes through unprojected and only serves depth tests. u holds each
		// stage's input so a stage never reads a half-written w.
		Vertex3D w = new Vertex3D();
		Vertex3D u = new Vertex3D();
		// rotate phi
		u.x = v.x;
		u.y = v.y;
		u.z = v.z;
		w.x = u.x*Math.cos(phi) - u.y*Math.sin(phi);
		w.y = u.x*Math.sin(phi) + u.y*Math.cos(phi);
		w.z = u.z;
		u.x = w.x;
		u.y = w.y;
		u.z = w.z;
		// rotate rho
		w.x = u.x;
		w.y = u.y*Math.cos(rho) - u.z*Math.sin(rho);
		w.z = u.y*Math.sin(rho) + u.z*Math.cos(rho);
		u.x = w.x;
		u.y = w.y;
		u.z = w.z;
		// translate
		w.x = u.x + o.x;
		w.y = u.y + o.y;
		w.z = u.z;
		return w;
	}
	//---------------------------------------------------------------------------
	public void backFaceCulling(Shape shape) {
		// Projects every vertex once, truncating x and y to whole pixels, then per face takes the
		// dot of the viewer-to-centre vector with the face normal; faces with a positive dot are
		// outlined in black on the image.
		Vertex3D v[] = new Vertex3D[shape.vertices.length];
		for (int i=0; i < shape.vertices.length; i++) {	
			v[i] = viewTransform(shape.vertices[i]);	
		}
		Point2D p[] = new Point2D[shape.vertices.length]; 
		for (int i=0; i < shape.vertices.length; i++) {
			p[i] = new Point2D();
			p[i].x = (int) v[i].x; 
			p[i].y = (int) v[i].y;
		}
		Vertex3D gv[] = new Vertex3D[shape.faces.length]; 
		Vertex3D nv[] = new Vertex3D[shape.faces.length]; 
		
		Vertex3D vpv = new Vertex3D(); 
		for (int i = 0; i < shape.faces.length; i++) {
			// transform geometric center and normal
			gv[i] = viewTransform(shape.fg[i]);
			nv[i] = viewTransform(shape.normal[i]);
			// transform view point	
			vpv.x = vp.x + o.x;
			vpv.y = vp.y + o.y;
			vpv.z = vp.z;
			Vertex3D v1 = new Vertex3D(
					gv[i].x - vpv.x,
					gv[i].y - vpv.y,
					gv[i].z - vpv.z);

			// The normal went through viewTransform like a point, which added o to x and y;
			// subtracting o leaves only the rotated direction.
			Vertex3D v2 = new Vertex3D(
					nv[i].x - o.x,
					nv[i].y - o.y,
					nv[i].z);
			double dot = v1.x*v2.x + v1.y*v2.y + v1.z*v2.z;
			float col = (float) Math.abs(dot/(128*128));
			Color rgb = new Color(clip(3*col), clip(1*col), clip(2*col));		
			int px[] = new int[shape.faces[i].length]; 
			int py[] = new int[shape.faces[i].length];
			for (int j=0;j<shape.faces[i].length;j++){
				int face = shape.faces[i][j];
				px[j] = p[face].x;
				py[j] = p[face].y;
			}
			
			
			// render
			if (dot>0) {
				bg.setColor(Color.black);
				bg.drawPolygon(px,py,shape.faces[0].length);
			}

		}
	}
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	public void zBuffer(Shape shape) {
		// init z buffer
		for (int i=0; i < screenH; i++) {
			for (int j=0; j < screenW; j++) {
				// Reset on every call so depths from the previous frame's angles never hide the
				// new drawing.
				depthBuffer[i][j] = -1e30;
			}
		}
		
		Vertex3D v[] = new Vertex3D[shape.vertices.length];
		for (int i=0; i < shape.vertices.length; i++) {	
			v[i] = viewTransform(shape.vertices[i]);	
		}

		for (int j = 0; j < shape.faces.length; j++) {	
			Vertex3D polygon[] = new Vertex3D[shape.faces[j].length];	
			for(int i = 0; i < shape.faces[j].length; i++){
				polygon[i] = v[shape.faces[j][i]];	
			}
			
			Vertex3D vpv = new Vertex3D(); 

			// transform geometric center and normal
				Vertex3D gv = viewTransform(shape.fg[j]);
				Vertex3D nv = viewTransform(shape.normal[j]);
				// transform view point	
				vpv.x = vp.x + o.x;
				vpv.y = vp.y + o.y;
				vpv.z = vp.z;
				Vertex3D v1 = new Vertex3D(
						gv.x - vpv.x,
						gv.y - vpv.y,
						gv.z - vpv.z);

				Vertex3D v2 = new Vertex3D(
						nv.x - o.x,
						nv.y - o.y,
						nv.z);
				double dot = v1.x*v2.x + v1.y*v2.y + v1.z*v2.z;
				// Shade grows with |dot|/16384 and is weighted 3:1:2 for red, green, blue; e.g.
				// dot = -8192 gives col 0.5 and colour (1.0, 0.5, 1.0).
				float col = (float) Math.abs(dot/(128*128));
				Color rgb = new Color(clip(3*col), clip(1*col), clip(2*col));	
				
			//determine the color
			bg.setColor(rgb);// To set up the color of graphics
			
			// Finds the vertex with smallest y (top) and largest y (bot); the left walker then
			// moves forward and the right walker backward around the polygon, both starting from
			// top.
			int top = 0, bot = 0;
			int left = 0, right = 0;
			int n = polygon.length;
			for (int i = 0; i<n ;i++) {	
				if (polygon[top].y > polygon[i].y) {	
					top = i; left = i; right = i;
				}
				if (polygon[bot].y < polygon[i].y) {	
					bot = i;	
				}
			}
			
			
			// Scanlines advance by 0.1 pixel, so each pixel row is visited about ten times; rows
			// outside the screen are skipped.
			for (double y = polygon[top].y; y < polygon[bot].y; y=y+0.1) {
				if (y<0 || y>=screenH ) continue;
				// A walker steps to its next vertex once the scanline reaches that vertex's y, at
				// most one vertex per scanline.
				if (polygon[(left+1)%n].y <= y) {
					left = (left+1)%n;	
				}
				if (polygon[(right-1+polygon.length)%polygon.length].y <= y) {	
					right = (right-1+polygon.length)%polygon.length;	
				}	
				Vertex3D p0 = polygon[right];		
				Vertex3D p1 = polygon[left];
				Vertex3D p2 = polygon[(left+1)%polygon.length];
				Vertex3D p3 = polygon[(right-1+polygon.length)%polygon.length];
				
				
				Vertex3D start = new Vertex3D();//x_up,z_up
				// Linear interpolation along edge p1→p2 at height y: with p1=(0,0), p2=(10,20) and
				// y=5, x = (15·0+5·10)/20 = 2.5; z is found the same way.
				start.x = ( (p2.y-y)*p1.x + (y-p1.y)*p2.x )/(p2.y-p1.y);
				start.y = y;
				start.z = ( (p2.y-y)*p1.z + (y-p1.y)*p2.z )/(p2.y-p1.y);
				
				
				Vertex3D end = new Vertex3D();//x_dn,z_dn
				end.x = ( (p3.y-y)*p0.x + (y-p0.y)*p3.x )/(p3.y-p0.y);
				end.y = y;
				end.z = ( (p3.y-y)*p0.z + (y-p0.y)*p3.z )/(p3.y-p0.y);		
				
				
				// After the swap, start is the left end, so the span loop runs from smaller to
				// larger x.
				if(start.x > end.x) {		//Suppose start_x < end_x	
					Vertex3D w = start;
					start = end;
					end = w;		
				}
				
				//We move in the span	//done in z value
				for (double x = start.x; x < end.x; x++) {
					if (x<0 || x>=screenW || y<0 || y>=screenH) continue;
					Vertex3D q = new Vertex3D();		
					q.x = x;
					q.y = y;
					// z is interpolated linearly across the span, and the pixel is written
					// straight into image only when it beats the stored depth.
					q.z = ( (end.x-x)*start.z + (x-start.x)*end.z ) / (end.x-start.x);
					if (depthBuffer[(int)y][(int)x] < q.z) {
						image.setRGB((int)x, (int)y, rgb.getRGB());
						depthBuffer[(int)y][(int)x] = q.z;
					}
				}
			}
		}	
		
	}
	//---------------------------------------------------------------------------
	public void drawScreen() {
		// bg draws into image, so this clears the frame that zBuffer then fills via setRGB before
		// the whole image is copied to the canvas.
		bg.setColor(Color.lightGray);
		bg.clearRect(0, 0, screenW, screenH);
		bg.fillRect(0, 0, screenW, screenH);

		// updates
		theta += 0.05;

		// render
		zBuffer(shape);

		fg.drawImage(image,0,0,null); 
	}
	//---------------------------------------------------------------------------
	public RenderTest() {
		JFrame f = new JFrame();
		f.setTitle("Render test");
		f.setBounds(200,200,screenW,screenH);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		canvas = new Canvas();
		canvas.setSize(screenW,screenH);
		f.add(canvas);

		canvas.setPreferredSize(new Dimension(screenW, screenH));		
		canvas.addMouseListener(this);
		canvas.addMouseMotionListener(this);
		f.pack();
		f.setVisible(true);
		// Component.createImage returns null until the canvas is displayable, so this must follow
		// pack and setVisible.
		image = (BufferedImage) canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics();
		bg = image.getGraphics();
		depthBuffer = new double [screenH][screenW];

		shape = new MarchingCubes();

		// output out.obj
		FileWriter fw;
		try {
			// Writes a Wavefront OBJ: one v line per vertex, then one f line per face with indices
			// raised by one because OBJ counts from 1; only each face's first three indices are
			// written.
			fw = new FileWriter("out.obj");
			String str="g shape\n";fw.write(str);
			for (int i=0; i<shape.vertices.length; i++) { 
				str = String.format("v %f %f %f\n", 
						shape.vertices[i].x, 
						shape.vertices[i].y, 
						shape.vertices[i].z);
				fw.write(str);
			}
			for (int i=0; i<shape.faces.length; i++) { 
				str = String.format("f %d %d %d\n", 
						shape.faces[i][0] + 1, 
						shape.faces[i][1] + 1, 
						shape.faces[i][2] + 1);
				fw.write(str);			
			}
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		

		// Renders as fast as possible forever, so neither the constructor nor main returns;
		// EXIT_ON_CLOSE on the frame ends the program.
		while(true)	{
			drawScreen();
		}
	}
	//---------------------------------------------------------------------------
	public static void main(String[] args) {
		new RenderTest();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// One pixel of drag is one degree: 10 px to the right adds 10° to phi, 10 px downward
		// subtracts 10° from rho.
		Point p = e.getPoint();
		phi += (p.x-px) * Math.PI/180;
		rho -= (p.y-py) * Math.PI/180;
		px = p.x; py = p.y;
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {
		px = e.getX(); py = e.getY();
	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}
}
