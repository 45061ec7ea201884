package rotate3D26;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Checks shared by the tests of both RenderTest programs, which write meshes alike.
 */
public class MeshCheck {
	/**
	 * Reads out.obj, checks it is "g shape", then v lines, then f lines whose indices name existing
	 * vertices, and returns the vertices.
	 */
	public static List<double[]> readObj(int faceCount) throws Exception {
		List<String> lines = Files.readAllLines(Path.of("out.obj"));
		assertEquals("g shape", lines.get(0));
		List<double[]> v = new ArrayList<>();
		int faces = 0;
		for (String line : lines.subList(1, lines.size())) {
			String[] w = line.split(" ");
			if (faces == 0 && w[0].equals("v")) {
				v.add(new double[] {Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])});
				continue;
			}
			assertEquals("f", w[0], line);
			assertEquals(4, w.length, line);
			for (int i = 1; i < 4; i++) {
				int index = Integer.parseInt(w[i]);
				assertTrue(1 <= index && index <= v.size(), line);
			}
			faces++;
		}
		assertEquals(faceCount, faces);
		assertTrue(faces > 0);
		return v;
	}

	/**
	 * Asserts that every edge of every face is shared by exactly two faces, matching points by
	 * position. A triangle whose cut points fall together on one grid corner has no area and is
	 * left out, and so is an edge whose two ends meet, as at a sphere's pole.
	 */
	public static void assertClosed(List<double[]> points, int[][] faces) {
		Map<String, Integer> edges = new HashMap<>();
		for (int[] f : faces) {
			String k[] = new String[f.length];
			for (int i = 0; i < f.length; i++) {
				double[] p = points.get(f[i]);
				k[i] = Math.round(p[0]*1e4) + " " + Math.round(p[1]*1e4) + " " + Math.round(p[2]*1e4);
			}
			if (new HashSet<>(Arrays.asList(k)).size() < 3) continue;
			for (int i = 0; i < f.length; i++) {
				String a = k[i], b = k[(i+1)%f.length];
				if (a.equals(b)) continue;
				edges.merge(a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a, 1, Integer::sum);
			}
		}
		assertFalse(edges.isEmpty());
		edges.forEach((edge, n) -> assertEquals(2, n, edge));
	}
}
