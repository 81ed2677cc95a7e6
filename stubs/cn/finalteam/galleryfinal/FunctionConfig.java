// Stand-in for cn.finalteam.galleryfinal.FunctionConfig (GalleryFinal): what the picker offers (camera, edit,
// crop, rotate, how many pictures).
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    /**
     * Keeps the builder but exposes none of its settings, whereas GalleryFinal's FunctionConfig
     * has getters for each flag.
     */
    private final Builder builder;

    private FunctionConfig(Builder builder) {
        this.builder = builder;
    }


    public static class Builder {
        boolean enableCamera;
        boolean enableEdit;
        boolean enableCrop;
        boolean enableRotate;
        boolean cropSquare;
        boolean forceCrop;
        boolean forceCropEdit;
        boolean cropReplaceSource;
        boolean rotateReplaceSource;
        int cropWidth;
        int cropHeight;
        int mutiSelectMaxSize = 1;

        public Builder setEnableCamera(boolean v) {
            enableCamera = v;
            return this;
        }

        public Builder setEnableEdit(boolean v) {
            enableEdit = v;
            return this;
        }

        public Builder setEnableCrop(boolean v) {
            enableCrop = v;
            return this;
        }

        public Builder setEnableRotate(boolean v) {
            enableRotate = v;
            return this;
        }

        public Builder setCropSquare(boolean v) {
            cropSquare = v;
            return this;
        }

        public Builder setForceCrop(boolean v) {
            forceCrop = v;
            return this;
        }

        public Builder setForceCropEdit(boolean v) {
            forceCropEdit = v;
            return this;
        }

        public Builder setCropReplaceSource(boolean v) {
            cropReplaceSource = v;
            return this;
        }

        public Builder setRotateReplaceSource(boolean v) {
            rotateReplaceSource = v;
            return this;
        }

        public Builder setCropWidth(int v) {
            cropWidth = v;
            return this;
        }

        public Builder setCropHeight(int v) {
            cropHeight = v;
            return this;
        }

        public Builder setMutiSelectMaxSize(int v) {
            mutiSelectMaxSize = v;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
