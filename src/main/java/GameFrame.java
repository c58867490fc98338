/*
 * Builds a 1280x720 window with the game panel in the centre and a black text label beneath it,
 * then asks for the player's name and starts the game. The panel writes each line's text into this
 * shared label whenever it repaints.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**
 * GameFrame nimmt den Namen des Spielers auf und startet das Spiel.
 */
public class GameFrame extends JFrame {
	private JLabel textbox = new JLabel();
	
	// GamePanel
	private GamePanel panel = new GamePanel(textbox);

	public static void main(String[] args) {
		new GameFrame();
	}
	
	public GameFrame() {
		setTitle("Beneath Our Peel ♥");
		setLayout(new BorderLayout());
		
		setMinimumSize(new Dimension(1280, 720));
		setMaximumSize(new Dimension(1280, 720));

		add(BorderLayout.CENTER, panel);
		add(BorderLayout.SOUTH, textbox);
		
		
		// Textbox
		textbox.setVerticalAlignment(SwingConstants.TOP); 
		textbox.setPreferredSize(new Dimension(getWidth(), getHeight()/6));
		textbox.setOpaque(true);
		textbox.setBackground(Color.BLACK);
		textbox.setForeground(Color.WHITE);
		textbox.setFont(new Font("Sans Serif", Font.PLAIN, 20));
		
		setVisible(true);
		
		String playerName = JOptionPane.showInputDialog(this, "Bitte gib deinen Namen ein", "", JOptionPane.PLAIN_MESSAGE);
		
		// A cancelled or blank entry keeps the default name held in GameLogic.
		if (playerName != null && !playerName.equals(""))
			panel.setPlayerName(playerName);
		// Moves past the first CSV line before the first paint.
		panel.startGame();
		
		repaint();
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

}
