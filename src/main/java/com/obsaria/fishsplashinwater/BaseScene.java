/*
 * Base for the game screens: the constructor copies the engine, activity, camera and vertex buffer
 * manager from the ResourceManager singleton and then calls createScene, so ResourceManager must
 * be filled before any scene is built.
 */
package com.obsaria.fishsplashinwater;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

	protected ResourceManager	m_ResourceManager;
	protected Engine			m_Engine;
	protected MainActivity		m_MainActivity;
	protected Camera			m_Camera;
	protected VertexBufferObjectManager	m_VBOM;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public BaseScene()
	{
		this.m_ResourceManager = ResourceManager.getInstance();
		this.m_Engine = m_ResourceManager.m_Engine;
		this.m_MainActivity = m_ResourceManager.m_MainActivity;
		this.m_Camera = m_ResourceManager.m_Camera;
		this.m_VBOM = m_ResourceManager.m_VBOM;
		// createScene runs inside the superclass constructor, before subclass field initializers,
		// so a subclass field given an initializer would overwrite what createScene stored in it.
		createScene();
	}
	
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------
	
	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract void disposeScene();
	
	public abstract void initScene();
	
}
