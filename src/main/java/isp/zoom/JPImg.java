package isp.zoom;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * JPanel que dispone de una imagen y de métodos para aplicar zoom sobre la misma
 * Según el factor aplicado, se carga la imagen correspondiente a ese nivel de zoom.
 * También puede elegirse el algoritmo de escalado utilizado al mostrarla
 */
public class JPImg extends JPanel {
	
	private Image img;
	String ruta;
	int factor;
	int algoritmo;
	
	/**
	 * 
	 * @param ruta Prefijo de la ruta a las imágenes. Se le añaden los dos dígitos
	 * correspondientes al factor del zoom y la extensión .jpg. Por ej:
	 * rutaFoto -> rutaFoto00.jpg
	 */
	public JPImg(String ruta) {
		this.ruta=ruta;
		factor=0;
		algoritmo=0;
		aplicaZOOM();
	}
	

	@Override
	public void paint(Graphics g) {
		// Passing the panel as image observer lets AWT repaint as the asynchronously loaded image
		// arrives.
		g.drawImage(img, 0, 0, img.getWidth(this), img.getHeight(this),this);
	}
	
	/**
	 * Incrementa el nivel de zoom en una unidad (máximo 10)
	 */
	public void zoomIN(){
		// The upper bound of 10 keeps the file suffix within 00 to 10.
		if(factor<10){
			factor++;
			aplicaZOOM();
		}	
	}
	
	/**
	 * Decrementa el nivel de zoom en una unidad (mínimo 0)
	 */
	public void zoomOUT(){
		if(factor>0){
			factor--;
			aplicaZOOM();
		}	
	}
	
	/**
	 * Permite modificar el algoritmo utilizado en el "cálculo" de píxeles necesario al mostrar la imagen
	 * con el nivel de zoom actual
	 * @param algoritmo Índice del algoritmo elegido en el combo
	 */
	public void setAlgoritmo(int algoritmo){
		this.algoritmo=algoritmo;
		aplicaZOOM();
	}
	
	/**
	 * Aplica el nivel de zoom actual sobre la imagen y los métodos internos de procesamiento de
	 * imágenes seleccionados
	 * Genera la imagen resultante y la dibuja
	 */
	private void aplicaZOOM(){
		// The file for the current level is loaded first, then scaled with the chosen algorithm.
		img= corte(factor);
		img= zoom(factor);
		repaint();
	}
	
	/**
	 * Convierte desde el índice actual (elegido mediante el combo) a la constante correcta 
	 * del algoritmo solicitado en la clase Image (p.ej.SCALE_FAST) y realiza el escalado de la imagen
	 * a 800x600
	 * @return La imagen resultante tras el procesamiento solicitado
	 */
	private Image zoom(int factor){
		int alg;
		switch(algoritmo){
		case 0:
			alg=Image.SCALE_AREA_AVERAGING;
			break;
		// Any index outside 0 to 4 falls through to SCALE_DEFAULT.
		default:
		case 1:
			alg=Image.SCALE_DEFAULT;
			break;
		case 2:
			alg=Image.SCALE_FAST;
			break;
		case 3:
			alg=Image.SCALE_REPLICATE;
			break;
		case 4:
			alg=Image.SCALE_SMOOTH;
			break;
		}
		
		// Every level is scaled to the fixed 800x600 panel size, so the level only changes which
		// file is shown.
		return img.getScaledInstance(800, 600, alg);		
	}
	
	/**
	 * 
	 * @param factor Nivel de zoom
	 * @return La imagen completa correspondiente al nivel de zoom solicitado.
	 */
	private Image corte(int factor){
		// For factor 7 and prefix "foto" this gives "foto07.jpg".
		String fichero=ruta+String.format("%02d.jpg", factor);
		System.out.println(fichero);
		return getToolkit().getImage(fichero);
	}

	
	
	
}
