/*
 * Loads one of five level maps from a resource file and keeps a cached image of the tiles in view.
 * The file holds the map width and height in tiles and the tile size as ints, then one short tile
 * index per cell and one byte flag per cell, row by row. computeView sizes the cache and decides
 * whether scrolling is needed, and renderMap fills the cache from the map's top-left corner. Each
 * frame the caller sets pixelX and pixelY and calls scroll. When the first visible tile changes,
 * scroll redraws into a second image, swaps the two images and then computes where draw places the
 * cache.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileMap {
  public Image mapImage;
  public int pixelX;
  public int pixelY;
  public int offsetX = 0;
  public int offsetY = 0;
  public int extraA = 0;
  public int extraB = 0;
  public int clipA = 0;
  public int clipB = 0;
  public int drawX = 0;
  public int drawY = 0;
  public int mapWidth;
  public int mapHeight;
  /**
   * These are static, so the most recently loaded map sets the tile size for every instance.
   */
  public static int tileWidth;
  public static int tileHeight;
  public short[][] tiles;
  public byte[][] flags;
  private int viewCols;
  private int viewRows;
  public int firstCol;
  public int firstRow;
  public int leftMargin;
  public int topMargin;
  public Image tileset;
  private Image backBuffer;
  private boolean scrolling;
  private int tilesetColumns;
  public int extraC = 0;
  public int extraD = 0;

  public TileMap(int levelIndex) {
    this.loadMap(levelIndex);
  }

  private void loadMap(int levelIndex) {
    DataInputStream regionData = null;
    // levelIndex 0 to 4 picks the map file; indices 0, 2 and 4 use Tiles1.png, and 1 and 3 use
    // Tiles2.png.
    switch(levelIndex) {
      case 0:
        this.tileset = ImageLoader.load("/img/Tiles1.png");
        regionData = new DataInputStream((new Object()).getClass().getResourceAsStream("/map/000_Tiles2_Map1.map"));
        break;
      case 1:
        this.tileset = ImageLoader.load("/img/Tiles2.png");
        regionData = new DataInputStream((new Object()).getClass().getResourceAsStream("/map/000_Tiles2_Map2.map"));
        break;
      case 2:
        this.tileset = ImageLoader.load("/img/Tiles1.png");
        regionData = new DataInputStream((new Object()).getClass().getResourceAsStream("/map/000_Tiles2_Map3.map"));
        break;
      case 3:
        this.tileset = ImageLoader.load("/img/Tiles2.png");
        regionData = new DataInputStream((new Object()).getClass().getResourceAsStream("/map/000_Tiles2_Map4.map"));
        break;
      case 4:
        this.tileset = ImageLoader.load("/img/Tiles1.png");
        regionData = new DataInputStream((new Object()).getClass().getResourceAsStream("/map/000_Tiles2_Map5.map"));
    }

    try {
      this.mapWidth = regionData.readInt();
      this.mapHeight = regionData.readInt();
      tileWidth = regionData.readInt();
      tileHeight = regionData.readInt();
      // This is the number of tiles per row of the tileset image; for example, a 128 px wide image
      // with 16 px tiles gives 8.
      this.tilesetColumns = this.tileset.getWidth() / tileWidth;
      this.tiles = new short[this.mapHeight][this.mapWidth];

      int y;
      int i;
      for(y = 0; y < this.mapHeight; ++y) {
        for(i = 0; i < this.mapWidth; ++i) {
          // Cells are stored as tiles[row][column], in the same row-major order as the file.
          this.tiles[y][i] = regionData.readShort();
        }
      }

      this.flags = new byte[this.mapHeight][this.mapWidth];

      for(y = 0; y < this.mapHeight; ++y) {
        for(i = 0; i < this.mapWidth; ++i) {
          this.flags[y][i] = regionData.readByte();
        }
      }

      regionData.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    this.computeView();
    this.renderMap();
  }

  private void renderMap() {
    this.mapImage = Image.createImage(this.viewCols * tileWidth, this.viewRows * tileHeight);
    if (this.scrolling) {
      // The second image is needed only when the map can scroll.
      this.backBuffer = Image.createImage(this.viewCols * tileWidth, this.viewRows * tileHeight);
    }

    int y;
    int i;
    Graphics g = this.mapImage.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, this.mapImage.getWidth(), this.mapImage.getHeight());

    // The initial cache covers tile rows and columns from 0, matching firstCol and firstRow, which
    // start at 0.
    for(y = 0; y < this.viewRows; ++y) {
      for(i = 0; i < this.viewCols; ++i) {
        // Index 0 is an empty cell and stays black; index n uses tileset cell n-1, counted left to
        // right and then top to bottom. For example, with 8 columns, index 10 is cell 9, which is
        // column 1 of row 1.
        if (this.tiles[y][i] > 0) {
          g.drawRegion(this.tileset, (this.tiles[y][i] - 1) % this.tilesetColumns * tileWidth, (this.tiles[y][i] - 1) / this.tilesetColumns * tileHeight, tileWidth, tileHeight, 0, tileWidth * i, y * tileHeight, 20);
        }
      }
    }

  }

  private void computeView() {
    // Calculate horizontal view
    if (this.mapWidth * tileWidth <= Layout.screenWidth) {
        // A map narrower than the screen is centered. For example, 10 tiles of 16 px span 160 px,
        // which gives a left margin of 24.
        this.leftMargin = (Layout.screenWidth - this.mapWidth * tileWidth) / 2;
        this.viewCols = this.mapWidth;
    } else {
        this.leftMargin = 0;
        int horizontalDiff = this.mapWidth * tileWidth - Layout.screenWidth;
        if (horizontalDiff <= tileWidth) {
            this.viewCols = (Layout.screenWidth / tileWidth) + 1;
        } else {
            // The view gets the tiles that fit in the screen plus two, covering partial tiles at
            // both edges when the view is not aligned to a tile. A map at most one tile wider than
            // the screen gets only one extra. For example, with 16 px tiles 208 / 16 = 13, so the
            // view is 14 or 15 columns.
            this.viewCols = (Layout.screenWidth / tileWidth) + 2;
        }
        this.scrolling = true;
    }

    // Calculate vertical view
    if (this.mapHeight * tileHeight <= Layout.viewHeight) {
        // The shift halves the spare height to center the map vertically.
        this.topMargin = (Layout.viewHeight - this.mapHeight * tileHeight) >> 1;
        this.viewRows = this.mapHeight;
    } else {
        this.topMargin = 0;
        int verticalDiff = this.mapHeight * tileHeight - Layout.viewHeight;
        if (verticalDiff <= tileHeight) {
            this.viewRows = Layout.viewHeight / tileHeight + 1;
        } else {
            this.viewRows = Layout.viewHeight / tileHeight + 2;
        }
        this.scrolling = true;
    }
}

  public final void draw(Graphics g) {
    g.drawImage(this.mapImage, this.drawX, this.drawY, 20);
  }

  public final void scroll() {
    if (this.scrolling) {
      // pixelX and pixelY are the map pixels shown at the view's top-left. scrollLeft handles a
      // move to a larger column index and scrollRight a move to a smaller one; scrollUp and
      // scrollDown do the same for rows.
      if (this.pixelX / tileWidth > this.firstCol) {
        this.scrollLeft();
      }

      if (this.pixelX / tileWidth < this.firstCol) {
        this.scrollRight();
      }

      if (this.pixelY / tileHeight > this.firstRow) {
        this.scrollUp();
      }

      if (this.pixelY / tileHeight < this.firstRow) {
        this.scrollDown();
      }
    }

    // The cached view starts at tile firstCol/firstRow; it is drawn so that map pixel pixelX/pixelY
    // lands on the screen origin leftMargin/topMargin.
    this.drawX = this.leftMargin + this.firstCol * tileWidth - this.pixelX;
    // For example, with leftMargin 0, firstCol 3, 16 px tiles and pixelX 53, drawX = 48 - 53 = -5,
    // so the cache shifts 5 px left.
    this.drawY = this.topMargin + this.firstRow * tileHeight - this.pixelY;
  }

  private void scrollDown() {
    Graphics g = this.backBuffer.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, this.backBuffer.getWidth(), this.backBuffer.getHeight());
    // The old cache is copied down by the number of rows moved, and then only the newly exposed
    // rows at the top are drawn. For example, moving firstRow from 5 to 3 copies the cache 2 rows
    // down and draws rows 3 and 4.
    g.drawImage(this.mapImage, 0, (this.firstRow - this.pixelY / tileHeight) * tileHeight, 20);

    for(int row = this.pixelY / tileHeight; row < this.pixelY / tileHeight + (this.firstRow - this.pixelY / tileHeight); ++row) {
      for(int col = this.firstCol; col < this.firstCol + this.viewCols; ++col) {
        // Cells outside the map are skipped and stay black.
        if (row >= 0 && row < this.mapHeight && col >= 0 && col < this.mapWidth && this.tiles[row][col] > 0) {
          g.drawRegion(this.tileset, (this.tiles[row][col] - 1) % this.tilesetColumns * tileWidth, (this.tiles[row][col] - 1) / this.tilesetColumns * tileHeight, tileWidth, tileHeight, 0, tileWidth * (col - this.firstCol), (row - this.pixelY / tileHeight) * tileHeight, 20);
        }
      }
    }

    // The two images trade roles, so the old cache becomes the next scratch buffer and no image is
    // allocated while scrolling.
    Image previous = this.mapImage;
    this.mapImage = this.backBuffer;
    this.backBuffer = previous;
    this.firstRow = this.pixelY / tileHeight;
  }

  private void scrollUp() {
    Graphics g = this.backBuffer.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, this.backBuffer.getWidth(), this.backBuffer.getHeight());
    g.drawImage(this.mapImage, 0, (this.firstRow - this.pixelY / tileHeight) * tileHeight, 20);

    // The new rows start at firstRow + viewRows. For example, with firstRow 3, new row 5 and 10
    // view rows, the cache is copied 2 rows up, and rows 13 and 14 are drawn into cache rows 8 and
    // 9.
    for(int row = this.pixelY / tileHeight + (this.viewRows - (this.pixelY / tileHeight - this.firstRow)); row < this.pixelY / tileHeight + (this.viewRows - (this.pixelY / tileHeight - this.firstRow)) + (this.pixelY / tileHeight - this.firstRow); ++row) {
      for(int col = this.firstCol; col < this.firstCol + this.viewCols; ++col) {
        if (row >= 0 && row < this.mapHeight && col >= 0 && col < this.mapWidth && this.tiles[row][col] > 0) {
          g.drawRegion(this.tileset, (this.tiles[row][col] - 1) % this.tilesetColumns * tileWidth, (this.tiles[row][col] - 1) / this.tilesetColumns * tileHeight, tileWidth, tileHeight, 0, tileWidth * (col - this.firstCol), (row - this.pixelY / tileHeight) * tileHeight, 20);
        }
      }
    }

    Image previous = this.mapImage;
    this.mapImage = this.backBuffer;
    this.backBuffer = previous;
    this.firstRow = this.pixelY / tileHeight;
  }

  private void scrollRight() {
    Graphics g = this.backBuffer.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, this.backBuffer.getWidth(), this.backBuffer.getHeight());
    g.drawImage(this.mapImage, (this.firstCol - this.pixelX / tileWidth) * tileWidth, 0, 20);

    for(int row = this.firstRow; row < this.firstRow + this.viewRows; ++row) {
      // For example, moving firstCol from 4 to 2 copies the cache 2 columns right and draws
      // columns 2 through 4.
      for(int col = this.pixelX / tileWidth; col < this.pixelX / tileWidth + (this.firstCol - this.pixelX / tileWidth) + 1; ++col) {
        if (row >= 0 && row < this.mapHeight && col >= 0 && col < this.mapWidth && this.tiles[row][col] > 0) {
          g.drawRegion(this.tileset, (this.tiles[row][col] - 1) % this.tilesetColumns * tileWidth, (this.tiles[row][col] - 1) / this.tilesetColumns * tileHeight, tileWidth, tileHeight, 0, tileWidth * (col - this.pixelX / tileWidth), (row - this.firstRow) * tileHeight, 20);
        }
      }
    }

    Image previous = this.mapImage;
    this.mapImage = this.backBuffer;
    this.backBuffer = previous;
    this.firstCol = this.pixelX / tileWidth;
  }

  private void scrollLeft() {
    Graphics g = this.backBuffer.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, this.backBuffer.getWidth(), this.backBuffer.getHeight());
    g.drawImage(this.mapImage, (this.firstCol - this.pixelX / tileWidth) * tileWidth, 0, 20);

    for(int row = this.firstRow; row < this.firstRow + this.viewRows; ++row) {
      // The new columns start at firstCol + viewCols, mirroring scrollUp along x.
      for(int col = this.pixelX / tileWidth + (this.viewCols - (this.pixelX / tileWidth - this.firstCol)); col < this.pixelX / tileWidth + (this.viewCols - (this.pixelX / tileWidth - this.firstCol)) + (this.pixelX / tileWidth - this.firstCol); ++col) {
        if (row >= 0 && row < this.mapHeight && col >= 0 && col < this.mapWidth && this.tiles[row][col] > 0) {
          g.drawRegion(this.tileset, (this.tiles[row][col] - 1) % this.tilesetColumns * tileWidth, (this.tiles[row][col] - 1) / this.tilesetColumns * tileHeight, tileWidth, tileHeight, 0, tileWidth * (col - this.pixelX / tileWidth), (row - this.firstRow) * tileHeight, 20);
        }
      }
    }

    Image previous = this.mapImage;
    this.mapImage = this.backBuffer;
    this.backBuffer = previous;
    this.firstCol = this.pixelX / tileWidth;
  }

  public final int toScreenX(int x) {
    return -this.offsetX + x;
  }

  public final int toScreenY(int y) {
    return -this.offsetY + y;
  }

  public final int getClipLeft() {
    return -this.clipA;
  }

  public final int getClipTop() {
    return -this.clipB;
  }

  /**
   * Copies newFlags into flags with its top-left cell at (startX, startY); each row is copied
   * using its own length.
   */
  public final void setFlags(short startX, short startY, byte[][] newFlags) {
    for(int y = startY; y < newFlags.length + startY; ++y) {
      for(int i = startX; i < newFlags[y - startY].length + startX; ++i) {
        this.flags[y][i] = newFlags[y - startY][i - startX];
      }
    }

  }

  /**
   * Sets every cell covered by newFlags' shape to 1; the values inside newFlags are not read.
   */
  public final void fillFlags(short startX, short startY, byte[][] newFlags) {
    for(int y = startY; y < newFlags.length + startY; ++y) {
      for(int i = startX; i < newFlags[y - startY].length + startX; ++i) {
        this.flags[y][i] = 1;
      }
    }

  }
}
