/*
 * Holds a vertex and fragment shader pair for drawing a texture with OpenGL ES 2.0. It compiles
 * and links them into a program and caches the program handle with the locations of its position,
 * texture-coordinate and sampler inputs. The no-argument constructor supplies shaders that pass
 * vertices through and sample inputImageTexture unchanged. createProgram has to run on a thread
 * with a current GL context before the cached handles are used.
 */
package unnamed;

import android.opengl.GLES20;

import java.util.LinkedList;

public class FilterCacheEntry {
  public int aPosition;
  public int program;
  public boolean initialized;
  public int uniformTexture;
  public int aTexCoord;
  public final String vertexShaderSource;
  public final String fragmentShaderSource;
  public final LinkedList<Runnable> runOnDraw = new LinkedList<>();

  public FilterCacheEntry() {
    this(
        "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}",
        "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}");
  }

  /**
   * Empty hooks that subclasses may override.
   */
  public void onInit() {}

  public void onInitialized() {}

  public void onDestroy() {}

  public void createProgram() {
    int[] linkStatus = new int[1];
    int[] shader = new int[1];
    int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
    GLES20.glShaderSource(vertexShader, vertexShaderSource);
    GLES20.glCompileShader(vertexShader);
    int program = 0;
    GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, shader, 0);
    // A failed vertex compile zeroes the handle, which skips the fragment shader and linking, so
    // program stays 0.
    if (shader[0] == 0) {
      GLES20.glGetShaderInfoLog(vertexShader);
      vertexShader = 0;
    }
    if (vertexShader != 0) {
      int[] shader2 = new int[1];
      int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
      GLES20.glShaderSource(fragmentShader, fragmentShaderSource);
      GLES20.glCompileShader(fragmentShader);
      GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, shader2, 0);
      if (shader2[0] == 0) {
        GLES20.glGetShaderInfoLog(fragmentShader);
        fragmentShader = 0;
      }
      if (fragmentShader != 0) {
        int programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vertexShader);
        GLES20.glAttachShader(programHandle, fragmentShader);
        GLES20.glLinkProgram(programHandle);
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // Shaders are flagged for deletion only after a successful link; the linked program keeps
        // working without them.
        if (linkStatus[0] > 0) {
          GLES20.glDeleteShader(vertexShader);
          GLES20.glDeleteShader(fragmentShader);
          program = programHandle;
        }
      }
    }
    this.program = program;
    // The lookups use fixed names, so custom shaders given to the two-argument constructor need
    // these same names or the locations come back -1. initialized is set even when program is 0.
    aPosition = GLES20.glGetAttribLocation(program, "position");
    uniformTexture = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
    aTexCoord = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
    initialized = true;
  }

  public FilterCacheEntry(String vertexShaderSource, String fragmentShaderSource) {
    this.vertexShaderSource = vertexShaderSource;
    this.fragmentShaderSource = fragmentShaderSource;
  }
}
