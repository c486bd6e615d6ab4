// Stand-in for BlurView's BlurAlgorithm: the stand-in BlurView draws no blur, so an algorithm only names the choice.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
