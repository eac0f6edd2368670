/*
 * Draws the shared Cube with OpenGL ES 2.0. The surface callback builds a two-shader program, and
 * the resize callback fits a centred square viewport. Every frame then uploads the cube's current
 * rotation as the matrix uniform before drawing its 12 indexed triangles. The program handle links
 * setup to drawing, so onSurfaceCreated must run before onDrawFrame.
 */
package gl;

import static android.opengl.GLES20.*;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CubeRenderer implements GLSurfaceView.Renderer {

    private final Cube cube;
    private int program;

    public CubeRenderer(Cube cube) {
        this.cube = cube;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
//      Shaders that fit the cube in view, coloured by position
        program = glCreateProgram();
        // Halving the positions keeps every rotated corner inside clip space, since the farthest
        // corner then lies about 0.87 from the centre. The colour maps each coordinate from -1..1
        // to 0..1.
        attachShader(GL_VERTEX_SHADER, "uniform mat4 m;attribute vec4 p;varying vec4 c;void main(){c=p*.5+.5;gl_Position=m*vec4(p.xyz*.5,1.);}");
        attachShader(GL_FRAGMENT_SHADER, "precision mediump float;varying vec4 c;void main(){gl_FragColor=c;}");
        // Binding before linking fixes the attribute at index 0, matching the index used in
        // onDrawFrame.
        glBindAttribLocation(program, 0, "p");
        glLinkProgram(program);
        glEnable(GL_DEPTH_TEST);
    }

    private void attachShader(int type, String code) {
        int shader = glCreateShader(type);
        glShaderSource(shader, code);
        glCompileShader(shader);
        glAttachShader(program, shader);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
//      A centred square keeps the cube square
        int size = Math.min(width, height);
        // For a 1080x1920 surface the square is 1080 wide, offset 0 across and 420 down.
        glViewport((width - size) / 2, (height - size) / 2, size, size);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The depth buffer is cleared as well, because depth testing is enabled.
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        glUseProgram(program);
        glUniformMatrix4fv(glGetUniformLocation(program, "m"), 1, false, cube.rotation, 0);
        glEnableVertexAttribArray(0);
        glVertexAttribPointer(0, 3, GL_FLOAT, false, 0, cube.vertices);
        // 36 byte indices, 3 for each triangle.
        glDrawElements(GL_TRIANGLES, 36, GL_UNSIGNED_BYTE, cube.indices);
    }
}
