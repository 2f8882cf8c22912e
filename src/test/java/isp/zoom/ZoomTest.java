/*
 * Tests the Zoom viewer under an X display by writing eleven solid-colour JPEGs, foto00 to foto10,
 * into a temporary folder and capturing standard output. Each test drives Zoom through main, its
 * buttons or its combo box. It then checks the printed file paths and repaints the image panel
 * until a pixel shows the expected level colour. Teardown restores stdout and disposes every frame
 * so windows from one test are not found by another.
 */
package isp.zoom;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Pruebas de los trabajos del programa bajo un display X (xvfb-run).
 * Cada nivel 00 a 10 es una imagen JPEG de un color distinto.
 */
public class ZoomTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private final PrintStream consola = System.out;
	private String ruta;

	private static Color color(int nivel) {
		// Dividing by 11 rather than 10 spaces the eleven hues evenly and keeps level 10 from
		// wrapping back to the red of level 0 at hue 1.
		return Color.getHSBColor(nivel / 11f, 1f, 1f);
	}

	@Before
	public void creaImagenes() throws Exception {
		ruta = new File(carpeta.getRoot(), "foto").getPath();
		for (int nivel = 0; nivel <= 10; nivel++) {
			BufferedImage imagen = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
			Graphics g = imagen.getGraphics();
			g.setColor(color(nivel));
			g.fillRect(0, 0, 16, 12);
			// For level 3 this writes ruta + "03.jpg", the path Zoom is expected to print.
			ImageIO.write(imagen, "jpg", new File(ruta + String.format("%02d.jpg", nivel)));
		}
		// Autoflush makes each printed line reach salida at once, before the assertions read it.
		System.setOut(new PrintStream(salida, true));
	}

	@After
	public void cierra() {
		System.setOut(consola);
		for (Frame ventana : Frame.getFrames())
			ventana.dispose();
	}

	private List<String> impresos() {
		// With no output, split returns one empty string, so ultimoImpreso gives "" rather than
		// failing.
		return Arrays.asList(salida.toString().split("\\R"));
	}

	private String ultimoImpreso() {
		List<String> lineas = impresos();
		return lineas.get(lineas.size() - 1);
	}

	/**
	 * Comprueba que el último fichero impreso es el del nivel y pinta el panel hasta que su esquina
	 * opuesta muestra el color de ese nivel (la carga es asíncrona).
	 */
	private void compruebaNivel(Zoom zoom, int nivel) throws InterruptedException {
		assertEquals(ruta + String.format("%02d.jpg", nivel), ultimoImpreso());
		Color esperado = color(nivel);
		BufferedImage lienzo = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		Color visto = null;
		for (int intento = 0; intento < 100; intento++) {
			zoom.jPImg.paint(lienzo.getGraphics());
			// JPEG is lossy, so each channel is allowed a difference below 30. With 100 tries at
			// 100 ms, the wait lasts about ten seconds.
			visto = new Color(lienzo.getRGB(799, 599));
			if (Math.abs(visto.getRed() - esperado.getRed()) < 30
					&& Math.abs(visto.getGreen() - esperado.getGreen()) < 30
					&& Math.abs(visto.getBlue() - esperado.getBlue()) < 30)
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("nivel " + nivel + " no mostrado: " + visto);
	}

	@Test
	public void arrancaConLaPrimeraImagenOAvisaDelUso() throws Exception {
		Zoom.main(new String[0]);
		assertEquals("Uso: Zoom ruta", ultimoImpreso());

		Zoom.main(new String[] { ruta });
		// This assumes the first visible frame is the Zoom window; the cast fails otherwise.
		Zoom zoom = (Zoom) Arrays.stream(Frame.getFrames()).filter(Frame::isVisible).findFirst().get();
		assertEquals("ZOOM", zoom.getTitle());
		assertEquals(815, zoom.getWidth());
		assertEquals(715, zoom.getHeight());
		compruebaNivel(zoom, 0);
	}

	@Test
	public void zoomInPasaAlSiguienteNivelHastaDiez() throws Exception {
		Zoom zoom = new Zoom(ruta);
		zoom.jBZin.doClick();
		compruebaNivel(zoom, 1);

		for (int clic = 0; clic < 11; clic++)
			zoom.jBZin.doClick();
		// Twelve clicks give only eleven lines: level 00 at construction, then 01 to 10. Clicks
		// past level 10 print nothing.
		assertEquals(11, impresos().size());
		compruebaNivel(zoom, 10);
	}

	@Test
	public void zoomOutVuelveAlNivelAnteriorSinBajarDeCero() throws Exception {
		Zoom zoom = new Zoom(ruta);
		zoom.jBZout.doClick();
		// Zooming out at level 0 prints nothing beyond the construction line.
		assertEquals(1, impresos().size());

		zoom.jBZin.doClick();
		zoom.jBZin.doClick();
		zoom.jBZout.doClick();
		compruebaNivel(zoom, 1);
	}

	@Test
	public void elComboCambiaElAlgoritmoYRedibujaElNivelActual() throws Exception {
		Zoom zoom = new Zoom(ruta);
		zoom.jBZin.doClick();
		zoom.jCBAlg.setSelectedIndex(4);
		assertEquals(4, zoom.jPImg.algoritmo);
		// The three lines are construction, zoom in, and the redraw of level 1 after the combo
		// change.
		assertEquals(3, impresos().size());
		compruebaNivel(zoom, 1);
	}
}
