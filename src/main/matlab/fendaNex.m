function coverage = fendaNex(x, y, r, width, height)
%FENDANEX Share of a rectangular field that circular sensors cover.
%   COVERAGE = FENDANEX(X, Y, R, WIDTH, HEIGHT) returns the share (0 to 1) of
%   the field [0,WIDTH] x [0,HEIGHT] that lies within distance R of at least
%   one of the points (X(k), Y(k)), as sensors of range R. R is one value, or
%   one per point. The field is sampled at the cell centres of a 1000 x 1000
%   grid. Text arguments, as given on the command line, are read with
%   str2num, so '[2 8]' is a vector.

args = {x, y, r, width, height};
for k = 1:numel(args)
    if ischar(args{k})
        args{k} = str2num(args{k});
    end
end
[x, y, r, width, height] = args{:};
if isscalar(r)
    r = repmat(r, size(x));
end

n = 1000;
[gx, gy] = meshgrid(((1:n) - 0.5) * width / n, ((1:n) - 0.5) * height / n);
covered = false(n);
for k = 1:numel(x)
    covered = covered | (gx - x(k)).^2 + (gy - y(k)).^2 <= r(k)^2;
end
coverage = mean(covered(:));
end
