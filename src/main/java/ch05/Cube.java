/*
 * Builds a cube of half-width s centred on the origin from eight corners and six four-cornered
 * faces, then computes normals and face centres.
 */
package ch05;

class Cube extends Shape
{

    // ２次元配列faceに格納された４つの数字は，それぞれ，
    // verticesに格納された座標値の配列の添字を表す．
    // faces[i][j]のi = 0, 1, ...は面の番号，j= 0, 1, 2, ...はverticesに格納された座標値
    // の配列の添字である．

    public Cube()
    {
	double s = 100; // 立方体の大きさを表す．

	// 立方体の頂点を格納する配列の生成

	vertices  = new double[][]{{-s,-s,-s},{s,-s,-s},{s,s,-s},{-s,s,-s},{-s,-s,s},{s,-s,s},{s,s,s},{-s,s,s}};

	// 立方体の面を生成

	faces = new int[6][];
	// All six faces wind so that normal() points toward the cube's centre.
	faces[0] = new int[]{0,3,2,1};
	faces[1] = new int[]{1,2,6,5};
	faces[2] = new int[]{2,3,7,6};
	faces[3] = new int[]{3,0,4,7};
	faces[4] = new int[]{0,1,5,4};
	faces[5] = new int[]{6,7,4,5};

	// シェーディングのための処理

	normal();
	faceCOG();
    }
}
