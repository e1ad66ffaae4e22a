package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import com.torvalor.LocaleManager;
import com.torvalor.NodeList;
import com.torvalor.ProgressWindow;
import com.torvalor.ResourceMenu;
import com.torvalor.ResourcePopupMenu;
import com.torvalor.Row;
import com.torvalor.SettingsReader;
import com.torvalor.WaitDialog;

/**
 * The application: starts the program, opens the catalogue and shows the
 * main window with the film tree and the film table.
 */
public class Filmshelf {

	/** Mode flags; false is the normal flow. */
	public static boolean flowFlag = false;
	public static boolean tracking = false;
	public static boolean guardEnabled = false;

	/** The registration; it stays unregistered. */
	public static class Registration {
		public int code = 0;
	}

	public Catalog database;
	public NodeList entries = new NodeList();
	/** The people entries, sorted by name. */
	public NodeList people = new NodeList();
	ReportGenerator reportGenerator = new ReportGenerator( this );
	/** The shelves: the rows of the edit dialog. */
	public NodeList rows = new NodeList();
	public NodeList data = new NodeList();
	public NodeList genres = new NodeList();
	public NodeList tapes = new NodeList();
	public NodeList locations = new NodeList();
	public NodeList evaluations = new NodeList();
	public NodeList sources = new NodeList();
	public NodeList sounds = new NodeList();
	public NodeList paths = new NodeList();
	public NodeList borrowers = new NodeList();
	public NodeList caseTypes = new NodeList();
	public NodeList conditions = new NodeList();
	public NodeList formats = new NodeList();
	public NodeList extras = new NodeList();
	public final Registration registration = new Registration();
	public final Labels texts = new Labels();

	public JFrame mainWindow;
	public TreeView shelfView;
	public Component auxiliaryComponent;
	public JTable movieTable;

	public String lookAndFeel = UIManager.getLookAndFeel().getClass().getName();
	public int localeIndex = -1;
	public String type;
	public String format;
	/** The index chosen in the fourth combo of the options dialog. */
	public int fieldOption;
	public Locale locale = Locale.getDefault();
	public String dateFormatPattern =
		( ( SimpleDateFormat ) DateFormat.getDateInstance() ).toPattern();
	public String folder = System.getProperty( "user.home" ) + "/filmshelf";
	public String reportPath = folder;
	public String pathPart = "";
	public String linkPath = "";

	private final FilmTableModel tableModel = new FilmTableModel();
	private final SettingsReader settings = new SettingsReader();
	private JToolBar toolBar;
	private JWindow splash;
	private WaitDialog waitDialog;
	private Factory loader;
	private FilmSettings filmSettings;

	/**
	 * Start the program.
	 * @param args The catalogue folder may be given as the first argument.
	 */
	public static void main( String[] args ) {
		final Filmshelf shelf = new Filmshelf();
		if ( args.length > 0 )
			shelf.folder = args[0];
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				shelf.start();
			}
		} );
	}

	/** Show the splash, open the catalogue on a worker, then show the main window. */
	void start() {
		ProgressWindow progress = new ProgressWindow( Labels.filmHeader, 1 );
		splash = progress;
		loadOptions();
		buildWindow();
		loader = new Factory() {
			public Object create() {
				try {
					return new Catalog( folder );
				} catch ( IOException e ) {
					return e;
				}
			}
		};
		// the sort fields kept by the tree's Sort order... are those Import... offers
		loader.itemSource = settings.resources;
		loader.start( progress, new Runnable() {
			public void run() {
				Object result = loader.getResult();
				if ( result instanceof Catalog )
					setCatalog( ( Catalog ) result );
				new ShowMainWindowTask( Filmshelf.this ).run();
				if ( result instanceof Exception )
					javax.swing.JOptionPane.showMessageDialog( mainWindow,
						result.toString(), Messages.getMessage( 5 ),
						javax.swing.JOptionPane.ERROR_MESSAGE );
			}
		} );
	}

	/** Build the main window with its menus, toolbar, tree and table. */
	private void buildWindow() {
		mainWindow = new JFrame( Labels.filmHeader );
		mainWindow.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
		mainWindow.addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e ) {
				exit();
			}
		} );

		ResourceMenu fileMenu = new ResourceMenu( "com.torvalor.app.movies.FileMenu" );
		fileMenu.setItemAction( 0, new NewItemAction( this ) );
		fileMenu.setItemAction( 1, new OpenCatalogAction( this ) );
		fileMenu.setItemAction( 2, new ImportAction( this ) );
		fileMenu.setItemAction( 3, new PrintAction( this ) );
		fileMenu.setItemAction( 4, new PrintPreviewAction( this ) );
		fileMenu.setItemAction( 5, new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				new OptionsDialog( mainWindow, Filmshelf.this );
			}
		} );
		fileMenu.setItemAction( 6, new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				showShelves();
			}
		} );
		fileMenu.setItemAction( 7, new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				exit();
			}
		} );
		ResourceMenu viewMenu = new ResourceMenu( "com.torvalor.app.movies.ViewMenu" );
		viewMenu.setItemAction( 0, new RefreshTreeAction( this ) );
		viewMenu.setItemAction( 1, new UrlAction( this ) );
		UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
		for ( int i = 0; i < lafs.length; i++ ) {
			javax.swing.JMenuItem item = new javax.swing.JMenuItem(
				new LookAndFeelAction( this, lafs[i].getClassName() ) );
			item.setText( lafs[i].getName() );
			viewMenu.add( item );
		}
		JMenuBar bar = new JMenuBar();
		bar.add( fileMenu );
		bar.add( viewMenu );
		mainWindow.setJMenuBar( bar );

		toolBar = new JToolBar();
		toolBar.setRollover( true );
		toolBar.add( fileMenu.getItem( 1 ).getAction() ).setText( fileMenu.getItem( 1 ).getText() );
		toolBar.add( fileMenu.getItem( 3 ).getAction() ).setText( fileMenu.getItem( 3 ).getText() );
		toolBar.add( viewMenu.getItem( 0 ).getAction() ).setText( viewMenu.getItem( 0 ).getText() );

		shelfView = new TreeView( this );
		ResourcePopupMenu popup = new ResourcePopupMenu( "com.torvalor.app.movies.TreeMenu" );
		popup.setItemAction( 0, new TreePopupRefreshAction( this ) );
		popup.setItemAction( 1, new SortOrderAction( this ) );
		shelfView.getTree().addMouseListener( popup.getPopupListener() );
		shelfView.getTree().addTreeSelectionListener( new TreeSelectionListener() {
			public void valueChanged( TreeSelectionEvent e ) {
				showSelected();
			}
		} );
		movieTable = new JTable( tableModel );
		auxiliaryComponent = new JScrollPane( movieTable );

		mainWindow.getContentPane().add( toolBar, BorderLayout.NORTH );
		mainWindow.getContentPane().add( new JSplitPane(
			JSplitPane.HORIZONTAL_SPLIT, shelfView, auxiliaryComponent ), BorderLayout.CENTER );
		mainWindow.setSize( 800, 600 );
		mainWindow.setLocationRelativeTo( null );
	}

	/** The shelves dialog: the shelf chosen in the list is kept for the film chosen above it. */
	private void showShelves() {
		JDialog d = new JDialog( mainWindow, Labels.filmHeader, true );
		JComboBox films = new JComboBox();
		JList shelves = new JList();
		JButton edit = new JButton( Labels.editTitle );
		JButton save = new JButton( Labels.ok );
		new ComboController( d, this, entries, films, shelves, edit, save );
		JPanel buttons = new JPanel();
		buttons.add( edit );
		buttons.add( save );
		d.getContentPane().add( films, BorderLayout.NORTH );
		d.getContentPane().add( new JScrollPane( shelves ), BorderLayout.CENTER );
		d.getContentPane().add( buttons, BorderLayout.SOUTH );
		d.pack();
		d.setLocationRelativeTo( mainWindow );
		d.setVisible( true );
	}

	/** Put the films below the selected node into the table. */
	private void showSelected() {
		tableModel.getRecords().clear();
		FilmTreeNode node = getSelectedNode( this );
		if ( node != null ) {
			Enumeration e = node.row != null ? null : node.children();
			if ( e == null )
				tableModel.addRow( String.valueOf( ( ( FilmTreeNode ) node.getParent() ).getUserObject() ),
					String.valueOf( node.getUserObject() ) );
			else
				while ( e.hasMoreElements() )
					tableModel.addRow( String.valueOf( node.getUserObject() ),
						String.valueOf( ( ( FilmTreeNode ) e.nextElement() ).getUserObject() ) );
		}
		tableModel.fireTableDataChanged();
	}

	private void setCatalog( Catalog c ) {
		if ( database != null && database != c )
			database.close();
		database = c;
		loadEntries();
	}

	/** Read the films of the catalogue into the film list and the tree. */
	private void loadEntries() {
		entries.clear();
		try {
			if ( database != null ) {
				entries.addAll( database.readEntries() );
				people.clear();
				people.addAll( database.readPeople() );
				Row.sortRows( people, new int[] { 1, 2 }, new boolean[2] );
				rows.clear();
				rows.addAll( database.readRows() );
				database.readItems( new NodeList[] { genres, tapes, locations, evaluations,
					sources, sounds, paths, borrowers, caseTypes, conditions, formats, extras } );
			}
		} catch ( Exception e ) {
			javax.swing.JOptionPane.showMessageDialog( mainWindow, e.toString(),
				Messages.getMessage( 5 ), javax.swing.JOptionPane.ERROR_MESSAGE );
		}
		shelfView.reload();
	}

	/**
	 * Open the catalogue in the given folder.
	 * @param path The folder of the catalogue.
	 * @throws IOException If it can't be opened.
	 */
	public void open( String path ) throws IOException {
		waitDialog = new WaitDialog( mainWindow, Labels.filmHeader, path );
		try {
			Catalog c = new Catalog( path );
			folder = path;
			setCatalog( c );
			showSelected();
		} finally {
			new CloseWaitDialogAction( this ).actionPerformed( null );
		}
	}

	/**
	 * Select the film with the given title in the tree.
	 * @param title The title of the film.
	 */
	public void select( String title ) {
		loadEntries();
		shelfView.select( title );
	}

	/** Edit the film selected in the tree. */
	void editSelected() {
		showSelected();
		edit( ( Row ) getSelectedNode( this ).row );
	}

	/**
	 * Open the film window.
	 * @param row The film row; a new film when null or flagged new.
	 */
	void edit( Row row ) {
		try {
			if ( filmSettings == null )
				filmSettings = new FilmSettings( folder );
			new MainFrame( mainWindow, this, filmSettings, row ).setVisible( true );
		} catch ( IOException e ) {
			javax.swing.JOptionPane.showMessageDialog( mainWindow, e.toString(),
				Messages.getMessage( 5 ), javax.swing.JOptionPane.ERROR_MESSAGE );
		}
	}

	/** Show the films of the list, in its order, in the tree. */
	void setNodes( NodeList list ) {
		entries = list;
		shelfView.reload();
	}

	/** Keep the items chosen in the item list. */
	void addItems( ArrayList items ) {
		loader.itemSource.clear();
		loader.itemSource.addAll( items );
	}

	/** Add a new row of a list. */
	void addRow( String key, Row row ) {
		rows.add( row );
	}

	/** Sort the rows of a list again. */
	void reload( NodeList list ) {
		Row.sortRows( list, new int[] { 1 }, new boolean[1] );
	}

	NodeList getItems( NodeList list ) {
		return list;
	}

	void deleteItem( NodeList list ) {
		database.removeDeleted( list );
		rows.remove( list );
	}

	int indexOfItem( NodeList list ) {
		for ( int i = 0; i < rows.size(); i++ )
			if ( rows.get( i ) == list )
				return i;
		return -1;
	}

	/** Keep the options in the file options.properties of the data folder. */
	void saveOptions() {
		settings.setProperty( "locale", String.valueOf( localeIndex ) );
		settings.setProperty( "type", String.valueOf( type ) );
		settings.setProperty( "format", String.valueOf( format ) );
		settings.setProperty( "field", String.valueOf( fieldOption ) );
		try ( java.io.FileOutputStream out = new java.io.FileOutputStream( new File( folder, "options.properties" ) ) ) {
			settings.store( out, null );
		} catch ( IOException e ) {
			javax.swing.JOptionPane.showMessageDialog( mainWindow, e.toString(),
				Messages.getMessage( 5 ), javax.swing.JOptionPane.ERROR_MESSAGE );
		}
	}

	/** Read the options saved before, if any. */
	private void loadOptions() {
		try {
			settings.load( new File( folder, "options.properties" ).getPath() );
			localeIndex = Integer.parseInt( settings.getProperty( "locale" ) );
			locale = LocaleManager.localeAt( localeIndex );
			type = settings.getProperty( "type" );
			format = settings.getProperty( "format" );
			fieldOption = Integer.parseInt( settings.getProperty( "field" ) );
		} catch ( Exception e ) {
			// none saved yet
		}
	}

	/** Close the main window and end the program. */
	void exit() {
		if ( database != null )
			database.close();
		mainWindow.dispose();
		System.exit( 0 );
	}

	static Frame getFrame( Filmshelf s ) { return s.mainWindow; }
	static Component getSideComponent( Filmshelf s ) { return s.auxiliaryComponent; }
	static JToolBar getToolBar( Filmshelf s ) { return s.toolBar; }
	static TreeView getTreePanel( Filmshelf s ) { return s.shelfView; }
	static Factory getLoader( Filmshelf s ) { return s.loader; }
	static SettingsReader getSettings( Filmshelf s ) { return s.settings; }
	static JWindow getSplash( Filmshelf s ) { return s.splash; }
	static void setSplash( Filmshelf s, JWindow w ) { s.splash = w; }
	static WaitDialog getWindow( Filmshelf s ) { return s.waitDialog; }

	static FilmTreeNode getSelectedNode( Filmshelf s ) {
		return ( FilmTreeNode ) s.shelfView.getTree().getLastSelectedPathComponent();
	}

	static String getPrintTarget( Filmshelf s ) {
		return String.valueOf( getSelectedNode( s ).getUserObject() );
	}
}
