package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.graphics.Texture;

public class TileActor extends Actor
{

	
	 public float posX;
	 public float originX;
	 public float originY;
	public float posY;
	  float progress;
	  int srcWidth;
	  public float currentRotation;
	public float frameWidth;
	public float frameHeight;
	int srcHeight;
	int regionX;
	int regionY;
	public float currentScaleX;
	public float currentScaleY;
	public float drawWidth;
	public float drawHeight;
	Texture texture;
	
 public TileActor(Group stage,Texture texture,float posX, float posY, float width,float height)
	{
		this.texture=texture;
		  this.posX = posX;
		  this.posY = posY;
		  this.frameWidth = width;
		  this.frameHeight = height;
		  this.originX = posX;

		  originY = posY;
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); // Set Linear filtering mode
		stage.addActor(this);

		setScale(1f);
		setRotation(0f);
		setSize(width, height);
		setOrigin(this.getWidth() / 2f, this.getHeight() / 2f);
		srcWidth =0;
		srcHeight = texture.getHeight();
		drawWidth = 0f;
		drawHeight = height;
		updateFrame();
		// Position and size
  	      setPosition(posX, posY);
		  setSize(width, height);
	}
	 
	 private void updateFrame()
	 {
		 
		  // Calculate progress
		  progress = (posX-originX) / frameWidth;
		  if(progress >= 1f) {
			  srcWidth = texture.getWidth();
			  progress = 1f;
		  } else {
			  // srcWidth is the share of the texture width matching progress. For example, a width
			  // of 100 at progress 0.25 gives 25.
			  srcWidth = (int)(  texture.getWidth() * progress  );
		  }
		  
		  // Set drawWidth
		  drawWidth = progress * frameWidth;

		  texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		 }
	 
	 
	 @Override
	 public void act(float deltaTime)
	 {
	  super.act(deltaTime);
	  
	  // Copied each frame so that draw uses the values that actions set on the Actor.
	  currentRotation = getRotation();
	  currentScaleX = getScaleX();
	  currentScaleY = getScaleY();
	  
	  // Update the visible part of the texture
	  updateFrame();
	 }
	

	 /**
	  * The actor always draws at originX/originY. The visible width changes while the drawn
	  * position does not.
	  */
	 @Override
	 public void draw(Batch batch,float alpha)
	 {
	  // Centre of rotation is centre of sprite
	  batch.draw(
	    texture,  // Texture
	    originX,                  // X Position
	    originY,                  // Y Position
	    frameWidth / 2f,                   // Origin is frame centre
	    frameHeight / 2f,                  // Origin is frame centre
	    drawWidth,                // Width
	    drawHeight,               // Height
	    currentScaleX,            // ScaleX
	    currentScaleY,            // ScaleY
	    currentRotation,          // Rotation
	    regionX,                  // Region X 
	    regionY,                  // Region Y
	    srcWidth,               // Width
	    srcHeight,               // Height    // Area to Draw
	    false,                    // Flip X
	    false);                   // Flip Y
	  
	 }
	
	
	 /**
	  * x is relative to originX. Because posX drives progress, this call also sets how much of the
	  * frame is revealed.
	  */
	 public void setPositionFromOrigin(float x, float y)
	 {
	  posX = originX + x;
	  setPosition(posX,y);
	 }
}
