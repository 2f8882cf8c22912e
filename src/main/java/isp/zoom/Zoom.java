/*
 * Builds a fixed-size window with absolute positioning: a JPImg panel on top and a one-row control
 * bar below it. The two buttons step the zoom level through JPImg, and the combo passes its
 * selected index to JPImg.setAlgoritmo. The window is created from the path prefix given as the
 * first command-line argument.
 */
package isp.zoom;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Zoom extends JFrame{

	JPImg jPImg;
	JPanel jPBotonera;
	JButton jBZin;
	JButton jBZout;
	JComboBox jCBAlg;
	
	
	public Zoom(String fichero) {     
		setLayout(null);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle("ZOOM");
		setSize(815, 715);
		setResizable(false);
		Insets interior=getInsets();
		
		jPImg= new JPImg(fichero);
		add(jPImg);
		jPImg.setBounds(interior.left, interior.top, 800, 600);
		
		jBZin= new JButton("ZOOM IN");
		jBZin.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jPImg.zoomIN();
			}
		});
		
		jBZout= new JButton("ZOOM OUT");
		jBZout.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jPImg.zoomOUT();
			}
		});
		
		
		jCBAlg= new JComboBox();
		// Entry order must match the switch in JPImg.zoom, because only the index is passed on:
		// index 0 selects SCALE_AREA_AVERAGING and index 4 selects SCALE_SMOOTH.
		jCBAlg.setModel(new DefaultComboBoxModel(new String[]{"SCALE_AREA_AVERAGING", "SCALE_DEFAULT", "SCALE_FAST", "SCALE_REPLICATE", "SCALE_SMOOTH"}));
		jCBAlg.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jPImg.setAlgoritmo(jCBAlg.getSelectedIndex());
			}
		});
		
		jPBotonera= new JPanel(new GridLayout(1,3));
		jPBotonera.add(jBZin);
		jPBotonera.add(jCBAlg);
		jPBotonera.add(jBZout);
		add(jPBotonera);
		// jPImg.getHeight() is already 600 from setBounds, so the bar starts at interior.top +
		// 602.
		jPBotonera.setBounds(interior.left, interior.top+jPImg.getHeight()+2, 800, 80);
		
		
	}

	public static void main(String[] args) {
		// With no argument, only the usage line is printed and no window opens.
		if(args.length<1)
			System.out.println("Uso: Zoom ruta");
		else{
			Zoom z= new Zoom(args[0]);
			z.setVisible(true);
		}
	}

}
